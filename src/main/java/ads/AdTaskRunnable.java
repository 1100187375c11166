/*
 * Runs one of two deferred tasks, picked by kind. Kind 0 is the splash interstitial show step:
 * given an EditAudioFragment as target, an AppCompatActivity as context and an optional
 * AdActionListener as extra, it shows the fragment's loaded ad only while the activity is resumed.
 * Otherwise it dismisses the loading dialog and reports a failure to the listener. Any other kind
 * reads target, context and extra as an application id, a context and a gate-keepers key, and
 * null-checks each. Kind 0 can also schedule a DelayedTaskRunnable of kind 0 to dismiss the
 * loading dialog later.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import admob.EditAudioFragment;
import callback.AdActionListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.json.JSONObject;

public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Context context;
    public final Object extra;

    public AdTaskRunnable(Object target, Context context, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppCompatActivity mActivity;
                mActivity = ((AppCompatActivity) context);

                var mCallback = ((AdActionListener) extra);
                EditAudioFragment mInstance = ((EditAudioFragment) target);

                Objects.requireNonNull(mInstance);

                // RESUMED is the highest lifecycle state, so this is true only when the activity
                // is resumed; a started but paused activity takes the failure branch.
                var isStarted = mActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
                if (isStarted) {
                    if (mInstance.shouldShow && mCallback != null) {
                        mCallback.onContinue();
                        // The no-argument Handler binds to the calling thread's looper. After 1500
                        // ms the DelayedTaskRunnable dismisses the loading dialog unless the
                        // activity is destroyed.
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
                        // The dismiss is skipped once the activity is destroyed.
                        if (!mActivity.isDestroyed()) {
                            mInstance.loadingDialog.dismiss();
                        }
                    }
                    mInstance.pending = false;
                    Log.e("AperoAdmob", "onShowSplash:   show fail in background after show loading ad");
                    if (mCallback != null) {
                        mCallback.onAdFailed(new com.google.android.gms.ads.AdError(0, " show fail in background after show loading ad", "AperoAd"));
                    }
                }
                break;
            default:
                // Each cast throws ClassCastException if the runnable was built with other types
                // for this kind.
                var applicationId = ((String) target);
                var appContext = context;
                var gateKeepersKey = ((String) this.extra);
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                Intrinsics.checkNotNullParameter(appContext, "$context");
                Intrinsics.checkNotNullParameter(gateKeepersKey, "$gateKeepersKey");

                break;
        }
    }
}
