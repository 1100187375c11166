/*
 * Adapts an AdCallback to SplashAdCallback: an unavailable ad, a failed load and a finished ad all
 * call next.navigateToRecordSuccess, so every outcome continues alike.
 */
package ads

import app.ads.applovin.SplashAdCallback
import com.applovin.mediation.MaxError

/** The AppLovin splash's callback: when the splash ends, with or without an ad, the screen goes on. */
class AppLovinCallback(private val next: AdCallback) : SplashAdCallback() {
    override fun onAdUnavailable() = next.navigateToRecordSuccess()
    override fun onAdLoadFailed(error: MaxError?) = next.navigateToRecordSuccess()
    override fun onAdFinished() = next.navigateToRecordSuccess()
}
