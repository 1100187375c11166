/*
 * After the timeline strip's first layout, removes itself and posts event code 31 carrying the
 * selected video to the view model's UI events.
 */
package app.cydarel

import android.view.ViewTreeObserver
import app.editvideo.EditVideoEvent

class LeftBorderLayoutListener(
  private val fragment: EditTrimFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    fragment.binding.recyclerViewTimeline.viewTreeObserver.removeOnGlobalLayoutListener(this)

    fragment.viewModel.run {
      uiEvents.value = EditVideoEvent(31, "", videos[currentSelectedVideo])
    }
  }
}
