/*
 * Shows the splash interstitial held by an EditAudioFragment when kind is 0, following the same
 * steps as AdTaskRunnable's kind 0 but taking the activity from argument. If the activity is
 * resumed, the loaded ad is shown, or the splash continues without one. Otherwise the loading
 * dialog is closed, pending is cleared and the listener gets an AdError. Other kinds do nothing.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import admob.EditAudioFragment;
import callback.AdActionListener;

import java.util.Objects;

public final class SplashShowRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public SplashShowRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                EditAudioFragment mInstance = ((EditAudioFragment) target);
                var mActivity = ((AppCompatActivity) argument);
                var mCallback = ((AdActionListener) extra);

                Objects.requireNonNull(mInstance);

                // compareTo against RESUMED, the top lifecycle state, is non-negative only when
                // the activity is resumed.
                var isStarted = mActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
                if (isStarted) {
                    if (mInstance.shouldShow && mCallback != null) {
                        mCallback.onContinue();
                        // When shouldShow is set, the listener continues first and a
                        // DelayedTaskRunnable of kind 0 dismisses the loading dialog 1500 ms
                        // later.
                        new Handler().postDelayed(new DelayedTaskRunnable(mInstance, mActivity, 0), 1500);
                    }
                    if (mInstance.ad != null) {
                        Log.i("AperoAdmob", "start show InterstitialAd " + mActivity.getLifecycle().getCurrentState().name() + "/" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().name());
                        mInstance.ad.show(mActivity);
                        mInstance.pending = false;
                    }
                    else if (mCallback != null) {
                        if (mInstance.loadingDialog != null) {
                            mInstance.loadingDialog.dismiss();
                        }
                        mCallback.onContinue();
                        mInstance.pending = false;
                    }
                }
                else {

                    if (mInstance.loadingDialog != null && mInstance.loadingDialog.isShowing()) {
                        if (!mActivity.isDestroyed()) {
                            mInstance.loadingDialog.dismiss();
                        }
                    }
                    mInstance.pending = false;
                    Log.e("AperoAdmob", "onShowSplash:   show fail in background after show loading ad");
                    if (mCallback != null) {
                        // The listener receives an error with code 0 in place of onContinue.
                        mCallback.onAdFailed(new com.google.android.gms.ads.AdError(0, " show fail in background after show loading ad", "AperoAd"));
                    }
                }
            }
            default -> { }
        }
    }
}
