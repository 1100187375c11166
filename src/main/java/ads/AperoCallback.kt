/*
 * Wraps another AdCallback and turns every onNextAction into that callback's
 * navigateToRecordSuccess.
 */
package ads

/** The AdMob splash's callback: when the splash ends, with or without an ad, the screen goes on. */
class AperoCallback(private val next: AdCallback) : AdCallback() {
    override fun onNextAction() {
        next.navigateToRecordSuccess()
    }
}
