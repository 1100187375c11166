/*
 * Puts AudioSettingActivity's generated injector type on the activity component under this name
 * and adds one method that takes no arguments.
 */
package app.splash;

import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity_GeneratedInjector;

/**
 * Slot 2 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects AudioSettingActivity, so this stands for Hilt's generated injector of it;
 * AudioSettingInjector casts the component to it.
 */
public interface SplashActivityInjector extends AudioSettingActivity_GeneratedInjector {
    void injectAudioSettingActivity();
}
