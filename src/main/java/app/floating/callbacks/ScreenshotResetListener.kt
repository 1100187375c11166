/*
 * When the animation ends, this clears imageOne's bitmap so the view stops referencing it, then
 * calls the effect view's onDismiss.
 */
package app.floating.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView

class ScreenshotResetListener(private val effectView: ScreenshotEffectView) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        effectView.binding.imageOne.setImageBitmap(null)
        effectView.onDismiss()
    }
}
