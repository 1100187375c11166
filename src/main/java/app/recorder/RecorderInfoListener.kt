/*
 * Watches MediaRecorder info callbacks and turns the file-size limit into an error on HbRecorder.
 */
package app.recorder

import android.media.MediaRecorder

/**
 * Only the size limit is acted on: it ends the recording with code 48, the "max size" message.
 */
class RecorderInfoListener(private val recorder: HbRecorder) : MediaRecorder.OnInfoListener {
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        // Every other info code, such as the duration limit, is ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            recorder.handleError(48, Exception("The file reached the designated max size"))
        }
    }
}
