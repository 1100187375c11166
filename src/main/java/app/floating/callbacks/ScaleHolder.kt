/*
 * Maps animation progress to a flash alpha that follows half a sine wave.
 */
package app.floating.callbacks

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * The screenshot flash's alpha: up and down once over the first [flashDurationPct] of the drop-in,
 * then off.
 */
class ScaleHolder(private val flashDurationPct: Float) : Interpolator {
    /**
     * With flashDurationPct 0.4, input 0.2 gives sin(π/2) = 1, the peak, and input 0.4 gives about
     * 0 again.
     */
    override fun getInterpolation(input: Float): Float =
        if (input <= flashDurationPct) sin(PI * (input / flashDurationPct)).toFloat() else 0f
}
