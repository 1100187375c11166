/*
 * Drags the floating collapsed view with the finger by rewriting its window layout params, and
 * reports press, move, tap and release to the view's listener. On down it saves the starting
 * window position and raw touch point, cancels any pending dragHelper run and shows the icon. On
 * move it sets the window to the start position plus the finger offset. On up it decides between a
 * tap and a drag, puts x back to 0 and schedules dragHelper to run after 3000 ms. The saved fields
 * carry state between these phases, so a down event must come first.
 */
package app.floating.callbacks

import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCollapseView
import kotlin.math.abs

class CollapseViewTouchListener(private val collapseView: FloatingCollapseView) :
    View.OnTouchListener {

    private var initialX = 0
    private var initialY = 0
    private var rawTouchX = 0f
    private var rawTouchY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                collapseView.windowParams.also { params ->
                    initialX = params.x
                    initialY = params.y
                    rawTouchX = event.rawX
                    rawTouchY = event.rawY
                }
                collapseView.handler.removeCallbacks(collapseView.dragHelper)
                collapseView.showIcon()
                collapseView.listener.onPressed()

                return true
            }
            MotionEvent.ACTION_MOVE -> {
                collapseView.windowParams.also { params ->
                    // The x offset is negated relative to the finger movement
                    params.x = -(initialX + (event.rawX - rawTouchX).toInt())
                    params.y = initialY + (event.rawY - rawTouchY).toInt()

                    Log.i("on touch", "x: ${params.x}, y: ${params.y}")

                    collapseView.windowManager.updateViewLayout(collapseView, params)

                    collapseView.listener.onMoved(x = params.x, y = params.y)

                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val finalX = initialX
                val finalY = initialY

                val params = collapseView.windowParams
                val rawX = params.x
                val rawY = params.y

                // This compares the window position saved at down with the position left by the
                // last move, not the finger distance. For example, a start x of 0 moved to -6
                // gives 6, which still counts as a tap; with no move at all, both differences are
                // 0.
                val differentX = abs(finalX - rawX)
                val differentY = abs(finalY - rawY)

                Log.i("different", "x: $differentX, y: $differentY")
                // A release that barely moved counts as a tap
                if (differentX < 10 && differentY < 10) {
                    collapseView.listener.onClick()
                }
                collapseView.listener.onReleased(x = params.x, y = params.y)

                // After reporting, the window snaps back to x 0 while y is kept, so the next down
                // starts from x 0.
                params.x = 0
                collapseView.windowManager.updateViewLayout(collapseView, params)
                collapseView.handler.postDelayed(collapseView.dragHelper, 3000)

                Log.i("final coordinate", "x: ${params.x}, y: ${params.y}")
            }
        }
        // Up falls through to return false, while down and move return true.
        return false
    }
}
