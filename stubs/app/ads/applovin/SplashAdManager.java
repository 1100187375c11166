// Stand-in for the ad library's AppLovin MAX splash manager (com.ads.control, not served here), under
// the name the app's code uses. Ads answer "no fill": no interstitial is ever ready, so a show
// request reports the ad as unavailable at once and each flow goes on as when no ad loads.
package app.ads.applovin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;

import adsinit.MediationInitCallback;

public final class SplashAdManager {
    private static SplashAdManager instance;

    public Context context;
    public MaxInterstitialAd interstitialAd;
    public Dialog dialog;
    public boolean isTimedOut;
    public boolean isDelayElapsed;
    public boolean isLoading;
    public boolean splashDisplayed;
    public boolean showLoadingSplash;
    public Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public Runnable timeoutRunnable;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /** Keeps the context and reports the mediation SDK as initialised. */
    public void init(Context context, MediationInitCallback callback) {
        this.context = context.getApplicationContext();
        callback.onInitialized();
    }

    /** No ad is loaded here: there is no interstitial to create. */
    public MaxInterstitialAd createInterstitialAd(Activity activity, String adUnitId) {
        this.context = activity;
        return null;
    }

    /** No ad is ever ready, so the callback hears at once that none is available. */
    public void showInterstitial(Activity activity, SplashAdCallback callback) {
        isLoading = false;
        if (callback != null) {
            callback.onAdUnavailable();
        }
    }
}
