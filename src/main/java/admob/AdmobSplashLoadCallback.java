/*
 * Reports the splash interstitial's load outcome to the shared EditAudioFragment, whose flags it
 * reads and sets alongside the delay and timeout tasks.
 */
package admob;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AperoCallback;

/**
 * The splash interstitial's load result: a loaded ad waits for the delay task to show it; a failed
 * load ends the splash at once (the timeout is cancelled) and the flow goes on.
 */
public class AdmobSplashLoadCallback extends InterstitialAdLoadCallback {
    public final EditAudioFragment manager;
    public final Activity activity;
    public final AperoCallback callback;

    public AdmobSplashLoadCallback(EditAudioFragment manager, Activity activity, AperoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(@NonNull Object ad) {
        // AdmobSplashDelayTask shows this ad later only if the splash has neither timed out nor
        // ended by then.
        manager.ad = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        manager.pending = false;
        // A timeout or a display already continued the flow, so returning here keeps onNextAction
        // from running a second time.
        if (manager.splashTimedOut || manager.splashDisplayed) return;
        if (manager.timeoutHandler != null) manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        manager.splashDisplayed = true;
        callback.onNextAction();
    }
}
