/*
 * Copies position-listener events into the service's recordState and pauseState fields; on
 * release, both are set to -1.
 */
package app.recorder

import app.floating.callbacks.PositionListener
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService

class ServiceCallback(private val service: ScreenRecordService) : PositionListener {

    override fun onPositionChanged(state: Int,pause:Int) {
        service.recordState=state
        service.pauseState=pause

    }

    override fun onReleased() {
       service.recordState=-1
        service.pauseState=-1
    }

}
