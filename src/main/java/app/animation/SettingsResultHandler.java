package app.animation;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import carbon.widget.ProgressView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralrito.xrecord.screenrecorder.base.BaseActivity;
import com.ralrito.xrecord.screenrecorder.view.edit.EditFragment;
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment;

import ads.AdManager;
import reflect.KProperty;

/**
 * Interface methods cast owner to different types; kind selects the fragment in b.
 */
public final class SettingsResultHandler implements AnimatorSetup, ListenerSet.Event, SuccessContinuation, androidx.activity.result.a {
    public final int kind;
    public final Object owner;

    public SettingsResultHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.activity.result.a
    public final void b(Object obj) {
        switch (this.kind) {
            // Kind 3 is the edit screen. Every other kind is treated as the settings screen.
            case 3:
                EditFragment editFragment = (EditFragment) this.owner;
                ActivityResult result = (ActivityResult) obj;
                KProperty<Object>[] kPropertyArr = EditFragment.delegatedProperties;
                // Only a successful result carrying data continues. With no activity attached, the
                // result is dropped.
                if (result.c == -1) {
                    Intent intent = result.d;
                    if (intent != null) {
                        FragmentActivity activity = editFragment.getActivity();
                        if (activity != null) {
                            AdManager adManager = AdManager.getInstance();
                            BaseActivity.Companion companion = BaseActivity.COMPANION;
                            // The ad is shown first, and the callback given the intent opens
                            // compression afterwards.
                            adManager.showAd(activity, BaseActivity.bannerAd, new EditFragment.OpenCompressVideoCallback(editFragment, intent));
                        }
                    }
                }
                break;
            default:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                ActivityResult settingResult = (ActivityResult) obj;
                KProperty<Object>[] kPropertyArr2 = SettingFragment.bindingProperties;
                if (settingResult.c == -1) {
                    Intent data = settingResult.d;
                    if (data != null) {
                        // The extra may be absent, so the label can be set to null.
                        String stringExtra = data.getStringExtra("setting_audio");
                        settingFragment.getBinding4().audioText.setText(stringExtra);
                    }
                }
                break;
        }
    }

    @Override // AnimatorSetup
    public final void prepare() {
        ViewValueAnimator animator = (ViewValueAnimator) this.owner;
        float f = ((ProgressView) animator.view).getBarWidth();
        animator.setFloatValues(f, 0.0f);
        // Duration is 100 ms per unit of bar width, e.g. width 2.5 gives 250 ms; width 0 gives no
        // animation time.
        animator.setDuration((long) (f * 100));
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.s((SimpleBasePlayer.State) this.owner, (Player.Listener) obj);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) this.owner, (Void) obj);
    }
}
