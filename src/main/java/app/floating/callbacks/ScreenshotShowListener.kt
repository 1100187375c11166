/*
 * Prepares the screenshot effect when its animation starts. imageTwo, imageOne and imageThree
 * become visible but fully transparent. imageOne's translation is cleared and its scale is set to
 * startScale plus scaleFactor, the same scale the flash listener computes at interpolation 0. When
 * the animation ends, only imageThree is hidden again.
 */
package app.floating.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView

class ScreenshotShowListener(private val effectView: ScreenshotEffectView) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        val binding = effectView.binding

        binding.imageTwo.alpha = 0f
        binding.imageTwo.visibility = View.VISIBLE

        binding.imageOne.alpha = 0f
        binding.imageOne.translationX = 0f
        binding.imageOne.translationY = 0f
        binding.imageOne.scaleX = (effectView.startScale + effectView.scaleFactor)
        binding.imageOne.scaleY = (effectView.startScale + effectView.scaleFactor)

        binding.imageOne.visibility = View.VISIBLE
        binding.imageThree.alpha = 0f
        binding.imageThree.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        effectView.binding.imageThree.visibility = View.GONE
    }
}
