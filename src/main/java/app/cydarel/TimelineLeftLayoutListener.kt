/*
 * After the first layout pass, records the left border's on-screen x minus the display width, then
 * unregisters itself so later layouts leave that value unchanged.
 */
package app.cydarel

import android.util.Log
import android.view.ViewTreeObserver

class TimelineLeftLayoutListener(private val fragment: EditCutTimelineFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        fragment.binding.timelineBorderLeft.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val intArray = IntArray(2)
        fragment.binding.timelineBorderLeft.getLocationOnScreen(intArray)
        fragment.leftInitialX = intArray[0] - fragment.displayMetrics.widthPixels
        Log.i(fragment.TAG, "timelineBorderLeftInitialX: ${fragment.leftInitialX}")
    }
}
