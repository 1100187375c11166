/*
 * Relays AppLovin MAX events for an app-open ad to the AppOpenMax instance given at construction
 * by setting its flags and calling its members. A successful load changes nothing here.
 */
package app.ads.applovin;

import com.ads.control.applovin.AppOpenMax;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class AppOpenAdListener implements MaxAdListener {
    public final AppOpenMax appOpenMax;

    public AppOpenAdListener(AppOpenMax appOpenMax) {
        this.appOpenMax = appOpenMax;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        appOpenMax.j = true;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        appOpenMax.e();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        appOpenMax.c.loadAd();
        appOpenMax.e();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        appOpenMax.k = true;
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        appOpenMax.c.loadAd();
        appOpenMax.e();
        // Flag k is set true on display and cleared only here, so it stays set from display until
        // hide. A display failure leaves it untouched.
        appOpenMax.k = false;
    }
}
