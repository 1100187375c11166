/*
 * When an animation of the close view ends, this sets the view to gone so it no longer takes
 * layout space; start, repeat and cancel do nothing.
 */
package app.floating.callbacks

import android.animation.Animator
import utils.toGone
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCloseView

class FloatingCloseHideListener(
    private val closeView: FloatingCloseView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        closeView.toGone()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
