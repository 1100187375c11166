/*
 * Runs the flash phase of the screenshot effect on each animation frame. The animated float fades
 * imageOne in and shrinks it from startScale plus scaleFactor toward endScale plus scaleFactor. It
 * also raises imageTwo toward maxAlpha and sets imageThree's alpha through its own interpolator.
 */
package app.floating.callbacks

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView

class ScreenshotFlashUpdateListener(
    private val effectView: ScreenshotEffectView,
    private val scaleInterpolator: Interpolator,
    private val flashAlphaInterpolator: Interpolator,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animationValue = animation.animatedValue as Float

        val startScale = effectView.startScale + effectView.scaleFactor
        val scaleInterpolation = scaleInterpolator.getInterpolation(animationValue)
        // For example, with startScale 1, endScale 0.5, scaleFactor 0.1 and interpolation 0.5, the
        // scale is 1.1 - 0.25 = 0.85.
        val newScale = startScale - scaleInterpolation * (effectView.startScale - effectView.endScale)

        val binding = effectView.binding

        binding.imageTwo.alpha = effectView.maxAlpha * scaleInterpolator.getInterpolation(animationValue)

        binding.imageOne.alpha = animationValue
        binding.imageOne.scaleX = newScale
        binding.imageOne.scaleY = newScale

        binding.imageThree.alpha = flashAlphaInterpolator.getInterpolation(animationValue)
    }
}
