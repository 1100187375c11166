/*
 * A one-shot global layout listener that turns on the compress label's selected state so its
 * marquee can run.
 */
package base

import android.view.ViewTreeObserver
import com.ralrito.xrecord.screenrecorder.view.edit.EditFragment

/**
 * Layout listener of the Edit tab's "compress video" label: after the first layout it marks the
 * label selected, so a label too long for its row scrolls (marquee), and removes itself.
 */
class LabelLayoutListener(private val fragment: EditFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // If the fragment has no view or the label is missing, this returns and the listener stays
        // registered for the next layout.
        val label = fragment.view?.findViewById<android.widget.TextView>(com.ralrito.xrecord.screenrecorder.R.id.tv_compress_video) ?: return
        label.viewTreeObserver.removeOnGlobalLayoutListener(this)
        label.isSelected = true
    }
}
