/*
 * Reports where the close button sits on screen once an animation of the close view ends. It reads
 * the close image's screen location, logs it and passes x and y to the view's listener. Start,
 * repeat and cancel do nothing.
 */
package app.floating.callbacks

import android.animation.Animator
import android.util.Log
import utils.locationOnScreen
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCloseView

class CloseViewPositionListener(
    private val closeView: FloatingCloseView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val point = closeView.binding.imgViewClose.locationOnScreen()
        val x = point.x
        val y = point.y
        Log.i(closeView.logTag, "image view close: x: $x, y: $y")
        closeView.listener.onPositionChanged(x, y)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
