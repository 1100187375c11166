/*
 * Once, after the right border's first layout, this stores its screen x minus twice the display
 * width in rightInitialX, the end of the drag span.
 */
package app.cydarel

import android.util.Log
import android.view.ViewTreeObserver

class TimelineBorderRightLayoutListener(private val fragment: EditSplitFragment) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    // It is removed first so that later layouts don't overwrite the value.
    fragment.binding.timelineBorderRight.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val location = IntArray(2)
    fragment.binding.timelineBorderRight.getLocationOnScreen(location)
    fragment.rightInitialX = location[0] - (fragment.displayMetrics.widthPixels * 2)
    Log.i(fragment.logTag, "timelineBorderRightInitialX: " + fragment.rightInitialX)
  }
}
