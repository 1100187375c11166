/*
 * Once, after the left border's first layout, this stores its screen x minus twice the display
 * width in leftInitialX.
 */
package app.cydarel

import android.util.Log
import android.view.ViewTreeObserver

class TimelineBorderLeftLayoutListener(private val fragment: EditSplitFragment) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    fragment.binding.timelineBorderLeft.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val location = IntArray(2)
    fragment.binding.timelineBorderLeft.getLocationOnScreen(location)
    // For example, x 2300 on a 1080 px wide display gives 140.
    fragment.leftInitialX = location[0] - (fragment.displayMetrics.widthPixels * 2)
    Log.i(fragment.logTag, "timelineBorderLeftInitialX: " + fragment.leftInitialX)
  }
}
