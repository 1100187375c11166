package app.audio;

import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity_GeneratedInjector;

/**
 * Slot 15 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects SplashActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface AudioActivityInjector extends SplashActivity_GeneratedInjector {
}
