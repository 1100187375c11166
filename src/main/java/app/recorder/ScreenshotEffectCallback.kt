/*
 * Ends the screenshot effect on the record service: it takes the flash overlay off the window,
 * then shows the service dialog and a toast with the saved path.
 */
package app.recorder

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService

internal class ScreenshotEffectCallback(private val service: ScreenRecordService, private val outputPath: String)
    : Function0<Unit> {

    /**
     * WindowManager.removeView throws for a view that is not attached, so removal is skipped
     * unless the effect view is attached.
     */
    override fun invoke(): Unit {
        if (service.screenshotEffectView?.isAttachedToWindow == true){
            service.windowManager?.removeView(service.screenshotEffectView)
        }
        // dialog may be null; the safe call then skips that step.
        service.dialog?.show()
        service.showToast(outputPath)
    }
}
