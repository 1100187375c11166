package ads

import admodel.AdUnit

/**
 * Stands in for the ad library's callback class. With no ad filled, a show request goes straight
 * to onNextAction, so the flow after the ad runs at once.
 */
open class AdCallback {
    open fun onNextAction() {}
    open fun onAdClosed() {}
    open fun onAdLoaded(ad: AdUnit?) {}
    /** The processing screen's next step once its splash ad is done (or never filled). */
    open fun navigateToRecordSuccess() {}
}
