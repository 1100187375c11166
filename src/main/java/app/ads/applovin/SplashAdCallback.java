/*
 * Base splash ad callback whose methods all do nothing, so subclasses override only the events
 * they need. The native listener and the delay and timeout tasks call it on load, failure, click
 * and unavailability.
 */
package app.ads.applovin;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class SplashAdCallback {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdUnavailable() {
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView) {
    }

    public void onAdLoadFailed(@Nullable MaxError error) {
    }

    public void onAdClosed() {
    }

    public void onAdFinished() {
    }

    public void onAdProceed() {
    }
}
