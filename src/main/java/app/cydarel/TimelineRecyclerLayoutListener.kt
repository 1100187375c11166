/*
 * After the timeline's first layout, this removes itself and posts a TIMELINE_VIEW_INIT UI event
 * carrying the currently selected video, so it is sent once per view.
 */
package app.cydarel

import android.view.ViewTreeObserver
import app.editvideo.EditVideoEvent

class TimelineRecyclerLayoutListener(private val fragment: EditSplitFragment) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    fragment.binding.recyclerViewTimeline.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val video = fragment.viewModel.videos[fragment.viewModel.currentSelectedVideo]
    fragment.viewModel.uiEvents.setValue(EditVideoEvent(EditVideoEvent.TIMELINE_VIEW_INIT, "", video))
  }
}
