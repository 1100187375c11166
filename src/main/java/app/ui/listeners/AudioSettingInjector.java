package app.ui.listeners;

import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity;
import com.ralrito.xrecord.screenrecorder.view.audio_setting.Hilt_AudioSettingActivity;

/**
 * Injection runs once per activity; the flag is set before injecting, so repeated or re-entrant
 * calls do nothing.
 */
public final class AudioSettingInjector implements d.b_2 {

    public final Hilt_AudioSettingActivity activity;

    public AudioSettingInjector(Hilt_AudioSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Hilt_AudioSettingActivity activity = this.activity;
        // Inject only once per activity instance.
        if (!activity.injected) {
            activity.injected = true;
            AudioSettingActivityInjector injector = (AudioSettingActivityInjector) activity.generatedComponent();

            final AudioSettingActivity audioActivity = (AudioSettingActivity) activity;
            injector.injectAudioSettingActivity();
        }
    }
}
