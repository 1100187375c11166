/*
 * Reacts to the splash interstitial's MAX load callbacks by reading and updating the shared flags
 * and timeout handler of SplashAdManager.
 */
package applovin

import android.app.Activity
import app.ads.applovin.SplashAdCallback
import app.ads.applovin.SplashAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * The AppLovin splash interstitial's load result: once loaded it is shown if the delay has already
 * passed (and the splash has not timed out); a failed load ends the splash and the flow goes on.
 */
class SplashLoadListener(
    private val manager: SplashAdManager,
    private val activity: Activity,
    private val callback: SplashAdCallback
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // If the delay has not passed yet, or the splash has timed out, the loaded ad is not shown
        // from here.
        if (manager.isDelayElapsed && !manager.isTimedOut) manager.showInterstitial(activity, callback)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The pending timeout is removed so that it does not run after this failure has already
        // ended the splash.
        manager.timeoutHandler?.removeCallbacks(manager.timeoutRunnable)
        manager.isLoading = false
        // The flow goes on only after isLoading is cleared.
        callback.onAdUnavailable()
    }

    /**
     * Only load results are handled here; the display, hide and click callbacks do nothing.
     */
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
