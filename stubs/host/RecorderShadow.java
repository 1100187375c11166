// Stands in for the device's MediaRecorder under Robolectric (whose own shadow writes nothing): it
// keeps the configuration the code sets, follows the recorder's states (the platform's
// IllegalStateExceptions included), and when the recording ends (stop, or reset/release while
// recording) writes the file the code configured through Debian's ffmpeg: a test picture (lavfi
// testsrc) at the size, frame rate, bit rate, encoder and container set, a tone when an audio source
// was set, lasting from start to stop less the pauses. Frames come only through a virtual display on
// the recorder's surface (ProjectionShadow); without one, stop fails as on a device.
// Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

@Implements(MediaRecorder.class)
public class RecorderShadow {
    private static final int INITIAL = 0, CONFIGURED = 1, PREPARED = 2, RECORDING = 3, PAUSED = 4, RELEASED = 5;
    /** Surfaces that a virtual display renders into (set by ProjectionShadow). */
    private static final Set<Surface> DISPLAYED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private int state = INITIAL;
    private int audioSource = -1, videoSource = -1, outputFormat = -1, audioEncoder = -1, videoEncoder = -1;
    private int width = 320, height = 240, frameRate = 30, videoBitRate = 0, audioBitRate = 128000, sampleRate = 44100;
    private String path;
    private Surface surface;
    private long startUptime, startNanos, pausedUptime, pausedNanos, pauseAtUptime, pauseAtNanos;
    private MediaRecorder.OnErrorListener errorListener;
    private MediaRecorder.OnInfoListener infoListener;

    @RealObject private MediaRecorder realRecorder;

    /** The device's recorder fails while recording: its error listener is told, as the platform does. */
    public void fail(int what) {
        if (errorListener != null) errorListener.onError(realRecorder, what, 0);
    }

    static void displayOn(Surface surface) {
        if (surface != null) DISPLAYED.add(surface);
    }

    /** True when a virtual display renders into the surface (an encoder's input surface too: CodecShadow). */
    static boolean displayed(Surface surface) {
        return DISPLAYED.contains(surface);
    }

    /** Nanoseconds since startNanos / startUptime: the longer of real time and the app's clock (the start command runs it ahead). */
    static long since(long startNanos, long startUptime) {
        return Math.max(System.nanoTime() - startNanos, TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis() - startUptime));
    }

    private void check(boolean ok, String what) {
        if (!ok) throw new IllegalStateException(what + " called in an invalid state: " + state);
    }

    @Implementation
    protected void setAudioSource(int source) {
        check(state == INITIAL, "setAudioSource");
        audioSource = source;
    }

    @Implementation
    protected void setVideoSource(int source) {
        check(state == INITIAL, "setVideoSource");
        videoSource = source;
    }

    @Implementation
    protected void setOutputFormat(int format) {
        check(state == INITIAL && (audioSource >= 0 || videoSource >= 0), "setOutputFormat");
        outputFormat = format;
        state = CONFIGURED;
    }

    @Implementation
    protected void setAudioEncoder(int encoder) {
        check(state == CONFIGURED && audioSource >= 0, "setAudioEncoder");
        audioEncoder = encoder;
    }

    @Implementation
    protected void setVideoEncoder(int encoder) {
        check(state == CONFIGURED && videoSource >= 0, "setVideoEncoder");
        videoEncoder = encoder;
    }

    @Implementation
    protected void setVideoSize(int width, int height) {
        check(state == CONFIGURED, "setVideoSize");
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void setVideoFrameRate(int rate) {
        check(state == CONFIGURED, "setVideoFrameRate");
        frameRate = rate;
    }

    @Implementation
    protected void setVideoEncodingBitRate(int bitRate) {
        if (bitRate <= 0) throw new IllegalArgumentException("Video encoding bit rate is not positive");
        videoBitRate = bitRate;
    }

    @Implementation
    protected void setAudioEncodingBitRate(int bitRate) {
        if (bitRate <= 0) throw new IllegalArgumentException("Audio encoding bit rate is not positive");
        audioBitRate = bitRate;
    }

    @Implementation
    protected void setAudioSamplingRate(int rate) {
        if (rate <= 0) throw new IllegalArgumentException("Audio sampling rate is not positive");
        sampleRate = rate;
    }

    @Implementation
    protected void setOrientationHint(int degrees) {
    }

    @Implementation
    protected void setOutputFile(String path) {
        this.path = path;
    }

    @Implementation
    protected void setOnErrorListener(MediaRecorder.OnErrorListener listener) {
        errorListener = listener;
    }

    @Implementation
    protected void setOnInfoListener(MediaRecorder.OnInfoListener listener) {
        // The listener is kept but never called, so no info events, such as a maximum duration or
        // file size being reached, ever arrive, as they do on a device.
        infoListener = listener;
    }

    @Implementation
    protected void prepare() throws IOException {
        check(state == CONFIGURED, "prepare");
        if (path == null) throw new IllegalStateException("No valid output file");
        if (audioSource >= 0 && audioEncoder < 0 || videoSource >= 0 && videoEncoder < 0) {
            throw new IllegalStateException("prepare failed: encoder not set");
        }
        new FileOutputStream(path).close();
        state = PREPARED;
    }

    @Implementation
    protected Surface getSurface() {
        check(state >= PREPARED && state <= PAUSED && videoSource == MediaRecorder.VideoSource.SURFACE, "getSurface");
        if (surface == null) surface = new Surface(new SurfaceTexture(false));
        return surface;
    }

    @Implementation
    protected void start() {
        check(state == PREPARED, "start");
        startUptime = SystemClock.uptimeMillis();
        startNanos = System.nanoTime();
        pausedUptime = 0;
        pausedNanos = 0;
        state = RECORDING;
    }

    @Implementation
    protected void pause() {
        check(state == RECORDING || state == PAUSED, "pause");
        if (state == PAUSED) return;
        pauseAtUptime = SystemClock.uptimeMillis();
        pauseAtNanos = System.nanoTime();
        state = PAUSED;
    }

    @Implementation
    protected void resume() {
        check(state == RECORDING || state == PAUSED, "resume");
        if (state == RECORDING) return;
        pausedUptime += SystemClock.uptimeMillis() - pauseAtUptime;
        pausedNanos += System.nanoTime() - pauseAtNanos;
        state = RECORDING;
    }

    @Implementation
    protected void stop() {
        check(state == RECORDING || state == PAUSED, "stop");
        boolean written = finish();
        state = INITIAL;
        clear();
        if (!written) throw new RuntimeException("stop failed.");
    }

    @Implementation
    protected void reset() {
        if (state == RECORDING || state == PAUSED) finish();
        state = INITIAL;
        clear();
    }

    @Implementation
    protected void release() {
        if (state == RECORDING || state == PAUSED) finish();
        state = RELEASED;
    }

    private void clear() {
        audioSource = videoSource = outputFormat = audioEncoder = videoEncoder = -1;
        path = null;
        surface = null;
    }

    /** Writes the recording; false when nothing could be recorded (no frames reached the surface, or ffmpeg failed). */
    private boolean finish() {
        if (state == PAUSED) resume();
        long millis = Math.max(SystemClock.uptimeMillis() - startUptime - pausedUptime,
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos - pausedNanos));
        if (videoSource >= 0 && !DISPLAYED.contains(surface)) return false;
        String seconds = String.format(Locale.US, "%.3f", Math.max(millis / 1000.0, 1.0 / Math.max(frameRate, 1)));
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        if (videoSource >= 0) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=" + frameRate));
        }
        if (audioSource >= 0) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=" + sampleRate));
        }
        if (videoSource >= 0) {
            cmd.addAll(Arrays.asList("-c:v", videoCodec(), "-pix_fmt", "yuv420p"));
            if (videoBitRate > 0) cmd.addAll(Arrays.asList("-b:v", String.valueOf(videoBitRate)));
            if (videoCodec().equals("libx264")) cmd.addAll(Arrays.asList("-preset", "ultrafast"));
        }
        if (audioSource >= 0) cmd.addAll(Arrays.asList("-c:a", audioCodec(), "-b:a", String.valueOf(audioBitRate)));
        cmd.addAll(Arrays.asList("-t", seconds, "-f", container(), path));
        if (!ffmpeg(cmd, "RecorderShadow")) return false;
        new File(path).setLastModified(System.currentTimeMillis());
        return true;
    }

    /** Runs an ffmpeg command line; false (with ffmpeg's output on stderr, under [who]) when it fails. */
    static boolean ffmpeg(List<String> cmd, String who) {
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                System.err.println(who + ": ffmpeg failed: " + log);
                return false;
            }
            return true;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    private String videoCodec() {
        switch (videoEncoder) {
            case MediaRecorder.VideoEncoder.H263: return "h263";
            case MediaRecorder.VideoEncoder.MPEG_4_SP: return "mpeg4";
            case MediaRecorder.VideoEncoder.VP8: return "libvpx";
            case MediaRecorder.VideoEncoder.HEVC: return "libx265";
            default: return "libx264";
        }
    }

    private String audioCodec() {
        switch (audioEncoder) {
            case MediaRecorder.AudioEncoder.VORBIS: return "libvorbis";
            case MediaRecorder.AudioEncoder.OPUS: return "libopus";
            default: return "aac";
        }
    }

    private String container() {
        switch (outputFormat) {
            case MediaRecorder.OutputFormat.THREE_GPP: return "3gp";
            case MediaRecorder.OutputFormat.WEBM: return "webm";
            default: return "mp4";
        }
    }
}
