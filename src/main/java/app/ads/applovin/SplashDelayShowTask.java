/*
 * Runnable that runs after a splash delay. If the manager's interstitial is already loaded, it is
 * shown through the manager. Otherwise the manager only records that the delay has passed.
 */
package app.ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class SplashDelayShowTask implements Runnable {
    public final SplashAdManager manager;
    public final boolean showAd;
    public final Context context;
    public final SplashAdCallback listener;

    public SplashDelayShowTask(SplashAdManager manager, Context context, SplashAdCallback listener) {
        this.manager = manager;
        this.showAd = true;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void run() {
        if (manager.interstitialAd != null && manager.interstitialAd.isReady()) {
            Log.i("AppLovin", "loadSplashInterstitialAds:show ad on delay ");
            if (showAd) {
                manager.showInterstitial((Activity) context, listener);

            } else {
                listener.onAdProceed();
            }
        } else {
            Log.i("AppLovin", "loadSplashInterstitialAds: delay validate");
            // A null interstitial and one that is still loading both take this path: nothing is
            // shown and no callback fires, only isDelayElapsed is set.
            manager.isDelayElapsed = true;
        }
    }
}
