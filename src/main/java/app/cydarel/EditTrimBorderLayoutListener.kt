/*
 * Saves the screen x of the trim panel's right timeline border into the fragment once layout has
 * placed it.
 */
package app.cydarel

import android.view.ViewTreeObserver

/**
 * Runs once, after the first layout: the right border's screen x ends the span that the trim
 * fragment maps to the clip's duration.
 */
class EditTrimBorderLayoutListener(
  private val fragment: EditTrimFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    fragment.binding.timelineBorderRight.viewTreeObserver.removeOnGlobalLayoutListener(this)

    // getLocationOnScreen puts x at index 0 and y at index 1; only x is kept.
    val res = IntArray(2)
    fragment.binding.timelineBorderRight.getLocationOnScreen(res)
    fragment.rightBorderScreenX = res[0]
  }
}
