/*
 * Maps animation progress to a scale fraction along a quadratic ease-out curve.
 */
package app.floating.callbacks

import android.view.animation.Interpolator
import kotlin.math.pow

/**
 * The drop-out's scale: eases out over the first [scaleDurationPct] of the move, then stays.
 */
class ScaleFactorHolder(private val scaleDurationPct: Float) : Interpolator {
    /**
     * With scaleDurationPct 0.5, input 0.25 gives 1 - (1 - 0.5)² = 0.75.
     */
    override fun getInterpolation(input: Float): Float =
        if (input < scaleDurationPct) 1f - (1f - input / scaleDurationPct).pow(2) else 1f
}
