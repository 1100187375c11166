package callback

import ads.AdCallback

/** Stand-in for the ad library's splash callback: continuing is the same as going on after an ad. */
open class AdActionListener : AdCallback() {
    open fun onContinue() = onNextAction()
}
