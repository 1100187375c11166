/*
 * Records the screen and media-playback audio into an MP4 file when run on its own thread. run()
 * builds an H.264 encoder whose input surface backs a mirroring virtual display, plus an AAC
 * encoder, a playback-capture AudioRecord and a MediaMuxer. It then starts an AudioCaptureTask
 * thread to feed the AAC encoder, while this thread drains both encoders into the muxer. The muxer
 * starts only once both tracks exist, and samples share the getElapsedTimeUs clock. The loop runs
 * until stopping or outputFinished is set, after which everything is stopped and released in
 * order.
 */
package app.recorder;

import android.annotation.SuppressLint;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ScreenRecorder implements Runnable {
    public MediaProjection mediaProjection;
    public String outputPath;
    public MediaCodec videoEncoder;
    public MediaMuxer muxer;
    /**
     * Written from the audio thread and the display callback and read by the drain loop, hence
     * volatile.
     */
    public volatile boolean outputFinished;

    public int width;
    public int height;
    public int bitrate;
    public int sampleRate;
    public int channelCount;
    public int frameRate;
    public String mimeType;
    public int videoTrackIndex = -1;
    public int audioTrackIndex = -1;
    public VirtualDisplay virtualDisplay;
    public Surface inputSurface;
    public boolean muxerStarted;
    /**
     * Marks an intentional stop: it ends the drain loop, and while it is true, failures seen by
     * the audio task or display callback leave outputFinished alone.
     */
    public volatile boolean stopping = false;
    public long startTimeUs;
    /**
     * Lets the first getElapsedTimeUs call, from whichever thread gets there first, fix the zero
     * point of the timeline.
     */
    public boolean startTimeSet;

    public Handler handler;
    public MediaCodec audioEncoder;
    public Thread recordThread;
    public AudioRecord audioRecord;
    /**
     * Set only during cleanup, so the audio task's loop exits before its thread is joined.
     */
    public volatile boolean stopRequested;


    public ScreenRecorder(MediaProjection projection, String outputPath, int width, int height, int bitrate, int frameRate) {
        this.mediaProjection = projection;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one; display callbacks are delivered there.
        this.handler = new Handler();
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.sampleRate = 44100;
        this.channelCount = 1;
        this.frameRate = frameRate;
        this.mimeType = "video/avc";
    }

    /**
     * Microseconds since the first call, taken from System.nanoTime; e.g. a call 2,500,000,000 ns
     * after the first returns 2,500,000 with channelCount 1. Audio input and written video samples
     * both use it, keeping the two tracks on one timeline.
     */
    public long getElapsedTimeUs() {
        if (!this.startTimeSet) {
            this.startTimeUs = System.nanoTime() / 1000;
            this.startTimeSet = true;
        }
        return ((System.nanoTime() / 1000) - this.startTimeUs) / ((long) this.channelCount);
    }

    public void setupVideoEncoder() throws IOException {
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat(this.mimeType, this.width, this.height);
        // Surface colour format: frames reach the encoder through createInputSurface rather than
        // through byte buffers.
        createVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        createVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.bitrate);
        createVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, this.frameRate);
        // In microseconds: if the screen is unchanged for 1 s, the encoder repeats the last frame,
        // so output keeps flowing.
        createVideoFormat.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000);
        createVideoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);


        videoEncoder = MediaCodec.createEncoderByType(this.mimeType);
        videoEncoder.configure(createVideoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface has to come after configure and before start; the virtual display
        // draws into this surface.
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();
    }

    public void createVirtualDisplay() {
        // Density 240 and the auto-mirror flag make the display copy the screen into the encoder
        // surface at width x height; callbacks go to displayCallback on handler.
        this.virtualDisplay = this.mediaProjection.createVirtualDisplay("Android Recorder",  this.width, this.height, 240, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.inputSurface, this.displayCallback, this.handler);
    }

    /**
     * Declared after the methods, but as a field initializer it is set before the constructor body
     * runs, so createVirtualDisplay sees it.
     */
    public VirtualDisplay.Callback displayCallback = new VirtualDisplay.Callback() {
        @Override
        public final void onStopped() {
            super.onStopped();
            // A display stop outside an intentional stop ends recording through outputFinished;
            // during an intentional stop it is ignored.
            if (!ScreenRecorder.this.stopping) {
                ScreenRecorder screenRecorder = ScreenRecorder.this;
                screenRecorder.outputFinished = true;
            }
        }

        @Override
        public final void onPaused() {
            super.onPaused();
        }
    };

    public void setupAudioEncoder() throws IOException {
        MediaFormat createAudioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, this.sampleRate, 1);

        // 64 kbit/s AAC with one channel, matching the mono PCM from setupAudioRecord.
        createAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);

        audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        audioEncoder.configure(createAudioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioEncoder.start();
    }

    @SuppressLint("MissingPermission")
    public void setupAudioRecord() {
        // Minimum buffer for 44.1 kHz mono 16-bit PCM; the record buffer below is four times this
        // size.
        int minBufferSize =
                AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);

        AudioFormat audioFormat =
                new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                        .build();


        AudioRecord.Builder builder = new AudioRecord.Builder();
        // Playback capture needs API 29; on older versions audioRecord stays null, and the audio
        // task ends at startRecording without feeding the encoder.
        if (Build.VERSION.SDK_INT >= 29) {
            // Only audio played with media usage is captured.
            AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration
                    .Builder(mediaProjection)
                    .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            audioRecord = builder
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minBufferSize * 4)
                    .setAudioPlaybackCaptureConfig(config)
                    .build();
        }
    }

    @Override
    public void run() {
        try {
            setupVideoEncoder();
            createVirtualDisplay();
            setupAudioEncoder();
            setupAudioRecord();
            muxer = new MediaMuxer(this.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Started last, because the task reads audioRecord and audioEncoder from this object.
            recordThread = new Thread(new AudioCaptureTask(this));
            recordThread.start();

            long logLastDtsUs = -1; // Timestamp of the last written audio sample
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            // Audio is polled with timeout 0, so the 10 ms video dequeue below sets the pace of
            // each pass.
            while (!stopping && !outputFinished) {
                // === Drain Audio Encoder first ===

                int audioEncoderStatus = audioEncoder.dequeueOutputBuffer(bufferInfo, 0);

                if (audioEncoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (audioEncoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        if (this.audioTrackIndex > 0) {
                            Log.e("RecorderThread", "audioTrackIndex less than zero");
                            break;
                        }
                        // Each encoder reports its output format once, before its first data
                        // buffer; whichever track is added second starts the muxer.
                        this.audioTrackIndex = this.muxer.addTrack(this.audioEncoder.getOutputFormat());
                        if (this.audioTrackIndex >= 0 && this.videoTrackIndex >= 0) {
                            this.muxer.start();
                            this.muxerStarted = true;
                        }
                    } else if (audioEncoderStatus >= 0) {
                        ByteBuffer encodedData = this.audioEncoder.getOutputBuffer(audioEncoderStatus);
                        if (encodedData == null) {
                            Log.e("RecorderThread", "encodedData null");
                            break;
                        }
                        // Buffers are released but not written if the muxer has not started, if
                        // they are empty or codec config, or if their timestamp is not strictly
                        // above the last written one; e.g. after a write at 40,000 µs, a sample at
                        // 40,000 µs is skipped.
                        long dtsUs = bufferInfo.presentationTimeUs;

                        // Only write if DTS is monotonic and valid
                        if (dtsUs > logLastDtsUs && muxerStarted && bufferInfo.size != 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            muxer.writeSampleData(this.audioTrackIndex, encodedData, bufferInfo);
                            logLastDtsUs = dtsUs;
                        }
                        this.audioEncoder.releaseOutputBuffer(audioEncoderStatus, false);
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            Log.e("RecorderThread", "buffer EOS");
                            // This break, like the others in the loop, leaves the whole while loop
                            // and goes straight to cleanup.
                            break;
                        }
                    }
                }

                // === Drain Video Encoder ===
                // Once the video track exists, hold video back until the audio track is added too
                if (videoTrackIndex < 0 || audioTrackIndex >= 0) {
                    int videoEncoderStatus = this.videoEncoder.dequeueOutputBuffer(bufferInfo, 10000);
                    if (videoEncoderStatus != -1) {
                        if (videoEncoderStatus == -2) {
                            if (this.videoTrackIndex > 0) {
                                break;
                            }
                            this.videoTrackIndex = this.muxer.addTrack(this.videoEncoder.getOutputFormat());

                            if (this.audioTrackIndex >= 0 && this.videoTrackIndex >= 0) {
                                this.muxer.start();
                                this.muxerStarted = true;
                            }
                        } else if (videoEncoderStatus >= 0) {
                            ByteBuffer encodedData2 = this.videoEncoder.getOutputBuffer(videoEncoderStatus);
                            if (encodedData2 == null) {
                                break;
                            }


                            if (!(bufferInfo.size == 0 || (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)) {
                                // The encoder's own timestamp is replaced by the shared clock, so
                                // video lines up with audio stamped by the capture task.
                                bufferInfo.presentationTimeUs = getElapsedTimeUs();
                                this.muxer.writeSampleData(this.videoTrackIndex, encodedData2, bufferInfo);
                            }

                            this.videoEncoder.releaseOutputBuffer(videoEncoderStatus, false);

                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (muxer != null) {
                    // A muxer that never started cannot be stopped
                    if (muxerStarted) {
                        // A stop with no sample written throws; the muxer is still released and
                        // the rest of the cleanup still runs.
                        try {
                            muxer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    muxer.release();
                    muxer = null;
                }
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }

                if (inputSurface != null) {
                    inputSurface.release();
                    inputSurface = null;
                }
                if (videoEncoder != null) {
                    videoEncoder.stop();
                    videoEncoder.release();
                    videoEncoder = null;
                }
                // The audio encoder is released only after the capture thread has seen
                // stopRequested and been joined, because until then that thread keeps dequeuing
                // and queuing input buffers on it.
                if (recordThread != null) {
                    stopRequested = true;
                    recordThread.join();
                }
                if (audioEncoder != null) {
                    audioEncoder.stop();
                    audioEncoder.release();
                    audioEncoder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
