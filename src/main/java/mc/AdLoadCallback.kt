/*
 * Overrides only onNextAction of AdCallback; every such call runs navigateNext on the splash
 * activity held since construction.
 */
package mc

import ads.AdCallback
import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity

/**
 * The splash ad requests' listener: when they tell the splash to go on (both ads failed, or the
 * timeout ran out), the splash moves to its next screen.
 */
class AdLoadCallback(private val activity: SplashActivity) : AdCallback() {
    override fun onNextAction() {
        activity.navigateNext()
    }
}
