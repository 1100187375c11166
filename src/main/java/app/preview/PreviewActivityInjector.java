package app.preview;

import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity_GeneratedInjector;

/**
 * Slot 18 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects TransparentActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface PreviewActivityInjector extends TransparentActivity_GeneratedInjector {
}
