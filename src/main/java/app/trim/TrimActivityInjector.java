package app.trim;

import com.ralrito.xrecord.screenrecorder.view.processing.ProcessingActivity_GeneratedInjector;

/**
 * Slot 12 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects ProcessingActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface TrimActivityInjector extends ProcessingActivity_GeneratedInjector {
}
