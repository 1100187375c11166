/*
 * Handles touches on the recording service's collapsed floating view, driving a drag-to-close
 * target. onPressed slides the close images up, onMoved shows the ready-to-close state while the
 * finger is within 150 px on both axes of the point held in service.recordState and
 * service.pauseState, and onReleased stops the service inside that zone or slides the images back
 * down. Every callback reads and changes shared service state (hbRecorder, closeView,
 * collapseView), and each does nothing to the close target while the recorder is stopped, apart
 * from the hide path.
 */
package app.recorder

import android.animation.ObjectAnimator
import utils.toGone
import utils.toVisible
import app.floating.callbacks.FloatingCloseHideListener
import app.floating.callbacks.CloseViewPositionListener
import app.floating.callbacks.CollapseViewCallback
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCloseView
import kotlin.math.abs

internal class FloatingOverlayListener(private val service: ScreenRecordService) : CollapseViewCallback {
    
    /**
     * Tapping has no recorder-state check, unlike the drag callbacks.
     */
    override fun onClick(){
        service.updateFloatingViews()
    }

    override fun onReleased(x: Int, y: Int) {
        if (!service.hbRecorder.isStopped) {
            val recordState = service.recordState
            // The stored point counts only when recordState is above -2 and pauseState is above
            // -1; otherwise the release falls through to the hide animation.
            if (recordState > -2) {
                val pauseState = service.pauseState
                if (pauseState > -1) {
                    // Released within 150 px of the stored position: stop the service
                    if (abs(recordState - x) <= 150 && Math.abs(service.pauseState - y) <= 150) {
                        service.stopSelf()
                        // Returning skips the hide animation, since the service is going away.
                        return
                    }
                }
            }
        }
        // Without a stop, the close view's listener is notified and both images slide down over
        // 400 ms to an offset equal to imgViewClose's height. Only the first animation carries
        // FloatingCloseHideListener.
        service.closeView?.let { it1: FloatingCloseView ->
            it1.listener.onReleased()
            val animObje: ObjectAnimator? =
                ObjectAnimator.ofFloat(
                    it1.binding.imgViewClose,
                    "translationY",
                    *floatArrayOf(it1.binding.imgViewClose.height.toFloat())
                )
            animObje?.setDuration(400)
            animObje?.addListener(FloatingCloseHideListener(it1))
            animObje?.start()
            val animOverlayObject: ObjectAnimator? =
                ObjectAnimator.ofFloat(
                    it1.binding.imgViewReadyToClose,
                    "translationY",
                    *floatArrayOf(it1.binding.imgViewClose.height.toFloat())
                )
            animOverlayObject?.setDuration(400)
            animOverlayObject?.start()
        }
    }

    override fun onPressed() {
        if (!service.hbRecorder.isStopped) {
            if (service.closeView != null) {
                service.closeView!!.binding.imgViewClose.toVisible()

                service.closeView!!.toVisible()
                // Both images slide to -400 px over 400 ms. CloseViewPositionListener is attached
                // only to the close image's animation.
                val animObje: ObjectAnimator? = ObjectAnimator.ofFloat(
                    service.closeView!!.binding.imgViewClose,
                    "translationY",
                    *floatArrayOf(-400.0f)
                )

                animObje?.setDuration(400)
                animObje?.addListener(
                    CloseViewPositionListener(
                        service.closeView!!
                    )
                )
                animObje?.start()
                val animOverlayObject: ObjectAnimator? = ObjectAnimator.ofFloat(
                            service.closeView!!.binding.imgViewReadyToClose,
                            "translationY",
                            *floatArrayOf(-400.0f)
                        )
                animOverlayObject?.setDuration(400)
                animOverlayObject?.start()
            }
        }
    }

    override fun onMoved(x: Int, y: Int) {
        if (!service.hbRecorder.isStopped) {
            val recordState = service.recordState
            if (recordState > -2) {
                val pauseState = service.pauseState
                // Dragged within 150 px of the stored position: show the ready-to-close state
                if (pauseState > -1 && abs(recordState - x) <= 150 && Math.abs(service.pauseState - y) <= 150) {
                    if (service.closeView != null) {
                        service.closeView!!.binding.imgViewReadyToClose.toVisible()
                    }
                    // A visibility of 0 is View.VISIBLE, so the icon images are hidden only while
                    // the timer text is not shown.
                    if (service.collapseView != null && service.collapseView!!.binding.tvTimer.visibility != 0) {
                        service.collapseView!!.binding.imgView.toGone()
                        service.collapseView!!.binding.imgViewOpacityRed.toGone()
                        service.collapseView!!.binding.imgViewOpacity.toGone()
                    }
                    // Returning keeps the ready-to-close state and skips the reset below.
                    return
                }
            }
        }
        // Outside the zone, or when the recorder is stopped, the ready-to-close image is hidden
        // and the icon is restored.
        if (service.closeView != null) {
            service.closeView!!.binding.imgViewReadyToClose.toGone()
        }
        if (service.collapseView != null) {
            service.collapseView!!.showIcon()
        }
    }

    
}
