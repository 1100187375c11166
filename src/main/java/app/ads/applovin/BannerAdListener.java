/*
 * Drives a banner container and its shimmer placeholder from AppLovin MAX banner view events. A
 * load success or a load failure stops and hides the shimmer. The banner is shown only on success.
 * Clicks are logged with the manager's context and the ad unit id, and the other events do
 * nothing.
 */
package app.ads.applovin;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final SplashAdManager manager;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout bannerContainer;

    public BannerAdListener(SplashAdManager manager,
                     ShimmerFrameLayout shimmerLayout,
                     FrameLayout bannerContainer) {
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Success and failure both stop and hide the shimmer and differ only in the container's
        // visibility: VISIBLE here, GONE on failure.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        com.ads.control.event.AdEventLogger.logClickAdsEvent(manager.context, ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e("AppLovin", "onAdLoadFailed: banner " + error.getMessage() + "   code:" + error.getCode());
        shimmerLayout.stopShimmer();
        // GONE takes no layout space, so a failed banner leaves no empty gap where the ad would
        // have been.
        bannerContainer.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }
}
