package app.language;

import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity_GeneratedInjector;

/**
 * Slot 4 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects EditVideoActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface LanguageActivityInjector extends EditVideoActivity_GeneratedInjector {
}
