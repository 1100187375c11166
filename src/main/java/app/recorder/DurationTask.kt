/*
 * Wraps one merge of MP4 and PCM as a Callable, so an executor can run it. The recorder's paths
 * are read when call runs, not when the task is built.
 */
package app.recorder

import app.media.convert.MergeMp4AndPcmHelper
import java.util.concurrent.Callable

/**
 * Internal + mic mode: merges the recorded MP4 with the captured playback PCM once the recording
 * of [duration] ms has stopped; the recorder hears the progress and the merged file's path.
 */
class DurationTask(private val recorder: HbRecorder, private val duration: Int) : Callable<Unit> {
    override fun call() {
        MergeMp4AndPcmHelper(recorder.appContext, recorder.outputPath, recorder.pcmPath, duration.toLong(), recorder).merge()
    }
}
