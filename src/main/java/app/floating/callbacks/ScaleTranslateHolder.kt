/*
 * Maps drop-in progress to a scale fraction that waits for the flash, then rises linearly.
 */
package app.floating.callbacks

import android.view.animation.Interpolator

/**
 * The drop-in's scale: still until the flash peaks ([peakPct]), then linear from the flash's end
 * ([flashDurationPct]) to the end.
 */
class ScaleTranslateHolder(private val peakPct: Float, private val flashDurationPct: Float) : Interpolator {
    /**
     * With flashDurationPct 0.4, input 0.7 gives (0.7 - 0.4) / 0.6 = 0.5, and input 1 gives 1.
     */
    override fun getInterpolation(input: Float): Float =
        if (input < peakPct) 0f else (input - flashDurationPct) / (1f - flashDurationPct)
}
