package app.ui.listeners;

import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity;
import com.ralrito.xrecord.screenrecorder.view.audio_setting.Hilt_AudioSettingActivity;

import app.splash.SplashActivityInjector;

/**
 * Injection runs once per activity; the flag is set before injecting, so repeated or re-entrant
 * calls do nothing.
 */
public final class AudioSettingInjector implements d.b_2 {

    public final Hilt_AudioSettingActivity activity;

    /** Hilt_AudioSettingActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public AudioSettingInjector(Hilt_AudioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_AudioSettingActivity activity = this.activity;
        // Inject only once per activity instance.
        if (!injected) {
            injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) activity.generatedComponent();

            final AudioSettingActivity audioActivity = (AudioSettingActivity) activity;
            injector.injectAudioSettingActivity(audioActivity);
        }
    }
}
