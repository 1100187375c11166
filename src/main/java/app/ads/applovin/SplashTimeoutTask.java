/*
 * Runnable for the splash timeout. It marks the manager as timed out, then shows the interstitial
 * if it is loaded. Otherwise it reports the ad as unavailable and clears the loading flag.
 */
package app.ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class SplashTimeoutTask implements Runnable {
    public final SplashAdManager manager;
    public final boolean showAd;
    public final Context context;
    public final SplashAdCallback listener;

    public SplashTimeoutTask(SplashAdManager manager, Context context, SplashAdCallback listener) {
        this.manager = manager;
        this.showAd = true;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.e("AppLovin", "loadSplashInterstitialAds: on timeout");
        // isTimedOut is set first on every run, whether or not an ad is shown afterwards.
        manager.isTimedOut = true;

        if (manager.interstitialAd != null && manager.interstitialAd.isReady()) {
            Log.i("AppLovin", "loadSplashInterstitialAds:show ad on timeout ");
            if (showAd) {
                manager.showInterstitial((Activity) context, listener);
            } else {
                listener.onAdProceed();
            }
        } else {
            if (listener != null) {
                listener.onAdUnavailable();
                // isLoading stays true when listener is null, because this reset sits inside the
                // null check.
                manager.isLoading = false;
            }
        }
    }
}
