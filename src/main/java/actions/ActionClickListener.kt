/*
 * Handles a click in the video fragment by hiding one floating-tools icon and showing the other.
 */
package actions

import android.view.View
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import utils.toGone
import utils.toVisible

/**
 * The video tab's hide-floating-tools icon: swaps the two icons back, the opposite of
 * PlaybackClickListener's default branch.
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Throws ClassCastException if target is not a VideoFragment.
        val fragment = target as VideoFragment
        fragment.binding.imgViewHideFloatingTools.toGone()
        fragment.binding.imgViewShowFloatingTools.toVisible()
    }
}
