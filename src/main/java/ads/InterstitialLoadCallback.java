/*
 * Handles the splash interstitial's load result for AppOpenManager, which tracks this load in
 * statusInter and an app-open load in statusOpen. A failure marks the interstitial failed and
 * continues the splash once through the listener, but only if the app-open load failed too. A
 * success reports the ad, marks it done, attaches a PaidEventInvoker and keeps it in
 * splashAdInter.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for the splash interstitial. It records the load outcome on the manager.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AppOpenManager manager;
    public final AdCallback listener;
    public final AppCompatActivity activity;

    public InterstitialLoadCallback(AppOpenManager manager, AdCallback listener, AppCompatActivity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("AppOpenManager", loadAdError.getMessage());
        manager.statusInter = manager.statusFail;
        // Drops any ad kept from an earlier load, so a failed load leaves none in splashAdInter.
        manager.splashAdInter = null;

        // onNextAction fires only once, and only after the app-open load has also failed.
        // continueCalled stops a second call when both loads fail.
        if (manager.statusOpen == manager.statusFail && listener != null && !manager.continueCalled) {
            // Set before calling, so TimeoutRunnable, which checks the same flag, does not
            // continue a second time.
            manager.continueCalled = true;
            listener.onNextAction();
        }
    }

    @Override
    public void onAdLoaded(@NonNull Object ad) {
        InterstitialAd interstitialAd = ((InterstitialAd) ad);
        // The listener runs before statusInter becomes statusDone and before splashAdInter is
        // stored, so it must not rely on either.
        if (listener != null) {
            listener.onAdLoaded(interstitialAd);
        }
        manager.statusInter = manager.statusDone;

        // The activity and the ad become target and extra for onPaidEvent.
        interstitialAd.setOnPaidEventListener(new PaidEventInvoker(activity, interstitialAd, 0));
        // Stored only after the paid-event listener is attached.
        manager.splashAdInter = interstitialAd;
    }
}
