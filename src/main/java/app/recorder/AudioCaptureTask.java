/*
 * Feeds media-playback audio into the recorder's AAC encoder on its own thread. It starts the
 * recorder's AudioRecord, then repeatedly takes an encoder input buffer, fills it with PCM and
 * queues it, stamped from the recorder's elapsed-time clock. It stops when stopRequested is set or
 * when a buffer or read fails; a failure during normal recording sets outputFinished, which ends
 * ScreenRecorder's drain loop. On exit the AudioRecord is stopped, released and nulled.
 */
package app.recorder;

import android.util.Log;

import java.nio.ByteBuffer;

public final class AudioCaptureTask implements Runnable {
    public final ScreenRecorder recorder;
    public AudioCaptureTask(ScreenRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        try {
            // Below API 29 audioRecord is never built, so this call throws and the task ends here
            // without touching the encoder.
            recorder.audioRecord.startRecording();
        } catch (Exception ex) {
            recorder.outputFinished = true;
            ex.printStackTrace();
            return;
        }
        try {
            while (true) {
                if (recorder.stopRequested) break;
                // The 10 ms timeout bounds each wait, so stopRequested is checked again even when
                // no input buffer frees up.
                int inputBufferIndex = recorder.audioEncoder.dequeueInputBuffer(10000);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = recorder.audioEncoder.getInputBuffer(inputBufferIndex);
                    if (inputBuffer == null) {
                        if (!recorder.stopping) {
                            recorder.outputFinished = true;
                        }
                        break;
                    }
                    inputBuffer.clear();
                    int bytesRead = recorder.audioRecord.read(inputBuffer, inputBuffer.capacity());
                    if (bytesRead < 0) {
                        if (!recorder.stopping) {
                            recorder.outputFinished = true;
                        }
                        break;
                    }
                    recorder.audioEncoder.queueInputBuffer(
                            inputBufferIndex, 0, bytesRead,  recorder.getElapsedTimeUs(), 0);
                }
            }
        } catch (Exception ex) {
            if (!recorder.stopping) { // Errors after an intentional stop are ignored

                    Log.e("RecorderThread", "Audio error", ex);
                    recorder.outputFinished = true;
                    ex.printStackTrace();
            }
        } finally {

            recorder.audioRecord.stop();
            recorder.audioRecord.release();
            recorder.audioRecord = null;
        }
    }
}
