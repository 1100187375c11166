/*
 * Handles AppLovin MAX events for a splash interstitial. Clicks are logged with the ad unit id and
 * forwarded to the caller's listener. Display sets i on the instance from AppOpenMax.f() and
 * records an impression, and hiding clears i again. Hiding or a display failure calls the caller's
 * onNextAction and dismisses the manager's dialog when one exists. The context must be an
 * AppCompatActivity, because onAdHidden casts it to read the lifecycle state.
 */
package app.ads.applovin;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.ads.control.applovin.AppOpenMax;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import callback.AdActionListener;
import app.ads.tracking.AdImpressionTracker;

import java.util.Objects;

public final class SplashInterstitialAdListener implements MaxAdListener {
    public final SplashAdManager manager;
    public final Context context;
    public final AdActionListener adCallback;
    public final boolean reloadOnHide;
    public final MaxInterstitialAd interstitialAd;

    public SplashInterstitialAdListener(SplashAdManager manager, Context context, AdActionListener adCallback, MaxInterstitialAd interstitialAd) {
        this.manager = manager;
        this.context = context;
        this.adCallback = adCallback;
        this.reloadOnHide = false;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        com.ads.control.event.AdEventLogger.logClickAdsEvent(context, ad.getAdUnitId());
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // A display failure never sets or clears AppOpenMax.f().i, and onNextAction runs here
        // without the lifecycle check that onAdHidden applies.
        Log.e("AppLovin", "onAdDisplayFailed: " + error.getMessage());

        if (adCallback != null) {
            adCallback.onNextAction();

            if (manager.dialog != null) {
                manager.dialog.dismiss();
            }
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        AppOpenMax.f().i = true;
        AdImpressionTracker.trackImpression(context);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        AppOpenMax.f().i = false;
        // onNextAction and the dialog dismissal run only while the activity is at least RESUMED.
        // If the ad closes while the activity is paused or stopped, neither happens, though i has
        // already been cleared above.
        if (adCallback != null && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            adCallback.onNextAction();
            if (reloadOnHide && interstitialAd != null && !interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }

            if (manager.dialog != null) {
                manager.dialog.dismiss();
            }
        }
        // Result unused.
        Objects.toString(((AppCompatActivity) context).getLifecycle().getCurrentState());
    }
}
