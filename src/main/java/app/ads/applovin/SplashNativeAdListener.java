/*
 * Adapts AppLovin MAX native ad events to a SplashAdCallback. A loaded view is passed on, and a
 * load failure is logged and its error forwarded. A click is logged with the manager's context and
 * the ad unit id before the callback's onAdClicked runs.
 */
package app.ads.applovin;

import android.util.Log;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class SplashNativeAdListener extends MaxNativeAdListener {
    public final SplashAdManager manager;
    public final SplashAdCallback listener;

    public SplashNativeAdListener(SplashAdManager manager, SplashAdCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // nativeAdView is marked @Nullable in this signature, so the callback can receive null and
        // has to check it.
        listener.onNativeAdLoaded(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("AppLovin", "onAdFailedToLoad: " + error.getMessage());
        listener.onAdLoadFailed(error);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
        Log.e("AppLovin", "onNativeAdClicked: ");
        com.ads.control.event.AdEventLogger.logClickAdsEvent(this.manager.context, ad.getAdUnitId());
        listener.onAdClicked();
    }
}
