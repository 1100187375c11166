/*
 * Runs the move phase of the screenshot effect on each frame. It shrinks imageOne from endScale
 * plus scaleFactor toward finalScale plus scaleFactor, fades it out through the interpolator and
 * slides it toward finalPosition. It also fades imageTwo linearly from maxAlpha down to zero.
 */
package app.floating.callbacks

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.graphics.PointF
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView

class ScreenshotMoveUpdateListener(
    private val effectView: ScreenshotEffectView,
    private val scaleInterpolator: Interpolator,
    private val finalPosition: PointF,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animationValue = animation.animatedValue as Float

        val startScale = effectView.endScale + effectView.scaleFactor
        val scaleInterpolation = scaleInterpolator.getInterpolation(animationValue)
        val newScale = startScale - scaleInterpolation * (effectView.endScale - effectView.finalScale)

        val binding = effectView.binding

        binding.imageTwo.alpha = (1f - animationValue) * effectView.maxAlpha

        binding.imageOne.alpha = 1f - scaleInterpolator.getInterpolation(animationValue)
        binding.imageOne.scaleX = newScale
        binding.imageOne.scaleY = newScale
        // Translation uses the raw animated value rather than the interpolated one. At 0.5 with
        // finalPosition (200, -100), imageOne sits at (100, -50).
        binding.imageOne.translationX = animationValue * finalPosition.x
        binding.imageOne.translationY = animationValue * finalPosition.y
    }
}
