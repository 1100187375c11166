/*
 * Handles activity results for two fragments, choosing by kind, and doubles as an animator setup
 * that shrinks a progress bar to zero. With kind 3, a confirmed result carrying data shows an
 * interstitial ad in the edit fragment's activity, and the ad callback then opens video
 * compression with the returned intent. Any other kind treats the owner as the settings fragment
 * and shows the returned audio setting in its label. The owner must match the kind, or the cast
 * throws ClassCastException.
 */
package app.animation;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import carbon.widget.ProgressView;

import com.ralrito.xrecord.screenrecorder.base.BaseActivity;
import com.ralrito.xrecord.screenrecorder.view.edit.EditFragment;
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment;

import ads.AdManager;

public final class SettingsResultHandler implements AnimatorSetup, androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    public SettingsResultHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.activity.result.a
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 3:
                EditFragment editFragment = (EditFragment) this.owner;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; cancelled results, missing data and a detached
                // fragment all do nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        FragmentActivity activity = editFragment.getActivity();
                        if (activity != null) {
                            AdManager adManager = AdManager.getInstance();
                            BaseActivity.Companion companion = BaseActivity.Companion;
                            // The intent is passed through the ad callback, so compression opens
                            // only after the ad flow hands control back.
                            adManager.showInterstitial(activity, companion.getBannerAd(), new EditFragment.OpenCompressVideoCallback(editFragment, intent));
                        }
                    }
                }
                break;
            default:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                ActivityResult settingResult = (ActivityResult) obj;
                if (settingResult.getResultCode() == -1) {
                    Intent data = settingResult.getData();
                    if (data != null) {
                        // A missing extra yields null, which is passed straight to setText.
                        String stringExtra = data.getStringExtra("setting_audio");
                        settingFragment.getBinding().tvAudio.setText(stringExtra);
                    }
                }
                break;
        }
    }

    @Override // AnimatorSetup
    public final void prepare() {
        ViewValueAnimator animator = (ViewValueAnimator) this.owner;
        // The animator's view must be a ProgressView.
        float f = ((ProgressView) animator.view).getBarWidth();
        animator.setFloatValues(f, 0.0f);
        // Duration scales with the current bar width; a width of 0.5 gives 50 ms, and a zero width
        // gives an instant animation.
        animator.setDuration((long) (f * 100));
    }
}
