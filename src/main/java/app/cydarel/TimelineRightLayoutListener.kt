/*
 * After layout, records the right border's first position and the pixel gap between the two
 * borders, then posts CREATE_FRAME with the selected clip to uiEvents; it removes itself first, so
 * this happens only once.
 */
package app.cydarel

import android.util.Log
import android.view.ViewTreeObserver
import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoStatus

class TimelineRightLayoutListener(private val fragment: EditCutTimelineFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.binding.timelineBorderRight.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val intArray = IntArray(2)
        fragment.binding.timelineBorderRight.getLocationOnScreen(intArray)

        fragment.rightInitialX = intArray[0] - fragment.displayMetrics.widthPixels
        // Reads leftInitialX, so the left listener must already have run. With the left border at
        // 40 and the right at 840 on a 1080-pixel display, this gives 840 - (-1040) - 1080 = 800,
        // the same as rightInitialX - leftInitialX.
        fragment.timelineSpan = (intArray[0] - fragment.leftInitialX - fragment.displayMetrics.widthPixels).toFloat()

        Log.i(fragment.TAG, "timelineBorderRightInitialX: ${fragment.rightInitialX}")
        Log.i(fragment.TAG, "initEndAtX: ${fragment.timelineSpan}")
        // Both borders are measured: the panel now loads the selected clip's frames and places them.
        val viewModel = fragment.viewModel
        viewModel.uiEvents.setValue(EditVideoEvent(EditVideoStatus.CREATE_FRAME, "", viewModel.videos[viewModel.currentSelectedVideo]))
    }
}
