/*
 * After the left border's first layout, removes itself and stores that border's on-screen x as the
 * fragment's leftBorderScreenX.
 */
package app.cydarel

import android.view.ViewTreeObserver

class RightBorderLayoutListener(
  private val fragment: EditTrimFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    fragment.binding.timelineBorderLeft.viewTreeObserver.removeOnGlobalLayoutListener(this)

    val res = IntArray(2)
    fragment.binding.timelineBorderLeft.getLocationOnScreen(res)
    fragment.leftBorderScreenX = res[0]
  }
}
