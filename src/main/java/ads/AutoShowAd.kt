/*
 * Keeps one listener, replaced by each setListener; show ignores the activity and screen name and
 * calls the listener's onNextAction, or nothing when none is set.
 */
package ads

import android.app.Activity

/**
 * Stands in for the ad library's interstitial that a screen shows before moving on. No ad is ever
 * filled here, so show goes straight on to the listener's next action.
 */
class AutoShowAd {
    private var listener: AdCallback? = null

    fun setListener(listener: AdCallback?) {
        this.listener = listener
    }

    fun show(activity: Activity?, screenName: String) {
        listener?.onNextAction()
    }
}
