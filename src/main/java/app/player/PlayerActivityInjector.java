package app.player;

import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity_GeneratedInjector;

/**
 * Slot 10 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects LanguageActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface PlayerActivityInjector extends LanguageActivity_GeneratedInjector {
}
