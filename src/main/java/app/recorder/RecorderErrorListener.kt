/*
 * Forwards every MediaRecorder error to HbRecorder.handleError; what and extra survive only in the
 * exception text.
 */
package app.recorder

import android.media.MediaRecorder

/**
 * A recorder error ends the recording as a failed recording (code 38, the "failed to start" text).
 */
class RecorderErrorListener(private val recorder: HbRecorder) : MediaRecorder.OnErrorListener {
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        recorder.handleError(38, Exception("MediaRecorder error $what ($extra)"))
    }
}
