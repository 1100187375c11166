/*
 * When the animation ends, this hides imageTwo and imageOne and sets imageOne's layer type back to
 * none, so it no longer keeps a separate layer.
 */
package app.floating.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView

class ScreenshotHideListener(private val effectView: ScreenshotEffectView) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        effectView.binding.imageTwo.visibility = View.GONE
        effectView.binding.imageOne.visibility = View.GONE
        effectView.binding.imageOne.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
