package app.floating.callbacks

import android.animation.Animator
import android.util.Log
import androidx.appcompat.widget.j_2
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCloseView

class CloseViewPositionListener(
    private val closeView: FloatingCloseView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    /**
     * The close image point is read once the animation has ended and passed unchanged to the close
     * view's listener.
     */
    override fun onAnimationEnd(animation: Animator) {
        val point = j_2.i(closeView.binding.imgViewClose)
        val x = point.x
        val y = point.y
        Log.i(closeView.logTag, "image view close: x: $x, y: $y")
        closeView.listener.onPositionChanged(x, y)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
