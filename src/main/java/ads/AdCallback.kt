/*
 * A base class of no-op hooks, so a subclass overrides only the events it needs, such as the next
 * action after an ad or a load result.
 */
package ads

import admodel.AdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Stands in for the ad library's callback class. With no ad filled, a show request goes straight
 * to onNextAction, so the flow after the ad runs at once.
 */
open class AdCallback {
    /** The flow goes on: the ad was shown and closed, or there was none to show. */
    open fun onNextAction() {}
    open fun onAdClosed() {}
    open fun onAdLoaded(ad: AdUnit?) {}
    open fun onAdLoaded(ad: InterstitialAd?) {}
    open fun onAdFailed(error: AdError?) {}
    open fun onAdClicked() {}
    open fun navigateToRecordSuccess() {}
}
