// Stands in for the device's MediaMuxer under Robolectric (whose own shadow writes the samples' bytes
// one after another): it follows the muxer's states (the platform's exceptions included), keeps the
// tracks' formats and what is written to them, and on stop writes the MP4 through Debian's ffmpeg: for
// the video track a test picture (lavfi testsrc, H.264) at the track's size, frame rate and bit rate,
// one frame for each sample written (CodecShadow's frames come at that rate); for the audio track the
// samples written, which the encoder stand-in (CodecShadow) leaves as the 16-bit PCM the app gave it,
// at the track's sample rate and channel count, encoded to AAC. A stop with no sample written fails,
// as on a device. Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Implements(MediaMuxer.class)
public class MuxerShadow {
    private static final int INITIALIZED = 0, STARTED = 1, STOPPED = 2, RELEASED = 3;

    private int state = INITIALIZED;
    private String path;
    private final List<MediaFormat> tracks = new ArrayList<>();
    private int video = -1, audio = -1;
    private long videoFrames;
    private File pcm;
    private OutputStream pcmOut;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        if (path == null) throw new IllegalArgumentException("path must not be null");
        // Only MP4 is accepted here, while the platform's MediaMuxer also takes WebM, 3GPP and
        // other output formats.
        if (format != MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) throw new IllegalArgumentException("format: " + format + " is invalid");
        new FileOutputStream(path).close();
        this.path = path;
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        if (format == null) throw new IllegalArgumentException("format must not be null.");
        if (state != INITIALIZED) throw new IllegalStateException("Muxer is not initialized.");
        String mime = format.getString(MediaFormat.KEY_MIME, "");
        if (mime.startsWith("video/") && video < 0) video = tracks.size();
        if (mime.startsWith("audio/") && audio < 0) audio = tracks.size();
        tracks.add(format);
        return tracks.size() - 1;
    }

    @Implementation
    protected void start() throws IOException {
        if (state != INITIALIZED) throw new IllegalStateException("Can't start due to wrong state.");
        if (tracks.isEmpty()) throw new IllegalStateException("Failed to start the muxer");
        if (audio >= 0) {
            pcm = File.createTempFile("muxer", ".pcm");
            pcm.deleteOnExit();
            pcmOut = new BufferedOutputStream(new FileOutputStream(pcm));
        }
        state = STARTED;
    }

    @Implementation
    protected void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo info) throws IOException {
        if (trackIndex < 0 || trackIndex >= tracks.size()) throw new IllegalArgumentException("trackIndex is invalid");
        if (byteBuf == null) throw new IllegalArgumentException("byteBuffer must not be null");
        if (info == null) throw new IllegalArgumentException("bufferInfo must not be null");
        if (info.size < 0 || info.offset < 0 || info.offset + info.size > byteBuf.capacity()) {
            throw new IllegalArgumentException("bufferInfo must specify a valid buffer offset and size");
        }
        if (state != STARTED) throw new IllegalStateException("Can't write, muxer is not started");
        if (trackIndex == video) {
            // A video sample only counts as one frame here: its bytes, presentationTimeUs and
            // flags are dropped, and the length comes from the count and the frame rate, while a
            // device muxes each sample at its own timestamp.
            videoFrames++;
        } else if (trackIndex == audio) {
            byte[] bytes = new byte[info.size];
            ByteBuffer sample = byteBuf.duplicate();
            sample.limit(info.offset + info.size).position(info.offset);
            sample.get(bytes);
            pcmOut.write(bytes);
        }
    }

    @Implementation
    protected void stop() throws IOException {
        if (state != STARTED) throw new IllegalStateException("Can't stop due to wrong state.");
        state = STOPPED;
        if (pcmOut != null) pcmOut.close();
        if (!write()) throw new IllegalStateException("Failed to stop the muxer");
    }

    @Implementation
    protected void release() throws IOException {
        if (state == STARTED) stop();
        if (pcm != null) pcm.delete();
        state = RELEASED;
    }

    /** Writes the MP4; false when nothing was written to it or ffmpeg failed. */
    private boolean write() {
        boolean hasVideo = videoFrames > 0, hasAudio = pcm != null && pcm.length() > 0;
        if (!hasVideo && !hasAudio) return false;
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        if (hasVideo) {
            MediaFormat format = tracks.get(video);
            float rate = format.getNumber(MediaFormat.KEY_FRAME_RATE, 30).floatValue();
            String seconds = String.format(Locale.US, "%.3f", videoFrames / rate);
            cmd.addAll(Arrays.asList("-f", "lavfi", "-t", seconds, "-i", "testsrc=size=" + format.getInteger(MediaFormat.KEY_WIDTH)
                    + "x" + format.getInteger(MediaFormat.KEY_HEIGHT) + ":rate=" + rate));
        }
        if (hasAudio) {
            MediaFormat format = tracks.get(audio);
            cmd.addAll(Arrays.asList("-f", "s16le", "-ar", String.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)),
                    "-ac", String.valueOf(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)), "-i", pcm.getPath()));
        }
        if (hasVideo) {
            cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"));
            if (tracks.get(video).containsKey(MediaFormat.KEY_BIT_RATE)) {
                cmd.addAll(Arrays.asList("-b:v", String.valueOf(tracks.get(video).getInteger(MediaFormat.KEY_BIT_RATE))));
            }
        }
        if (hasAudio) {
            cmd.addAll(Arrays.asList("-c:a", "aac"));
            if (tracks.get(audio).containsKey(MediaFormat.KEY_BIT_RATE)) {
                cmd.addAll(Arrays.asList("-b:a", String.valueOf(tracks.get(audio).getInteger(MediaFormat.KEY_BIT_RATE))));
            }
        }
        cmd.addAll(Arrays.asList("-f", "mp4", path));
        return RecorderShadow.ffmpeg(cmd, "MuxerShadow");
    }
}
