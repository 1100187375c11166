// Stands in for the device's playback capture under Robolectric (where registering the capture's
// audio policy with the system fails): an AudioRecord.Builder given an AudioPlaybackCaptureConfiguration
// (whose projection allows audio: ProjectionShadow) builds a record of the submix, in the format set,
// with the buffer the platform gives it; what it reads is the playback: a 440 Hz tone (as
// RecorderShadow's sound), at the record's rate and channel count, delivered from the first read on
// in real time or the app's clock, whichever ran longer (as RecorderShadow counts): a blocking read
// waits for its samples; what a reader leaves unread past the record's buffer is lost, as in an
// overrun. Other records read silence, as under Robolectric's own source. Registered as a shadow in
// src/test/resources/robolectric.properties.
package host;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.LockSupport;

@Implements(AudioRecord.Builder.class)
public class PlaybackCaptureShadow {
    private static final Map<AudioRecord, Playback> CAPTURES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final ShadowAudioRecord.AudioRecordSource SILENCE = new ShadowAudioRecord.AudioRecordSource() { };

    @RealObject private AudioRecord.Builder realBuilder;

    @Implementation
    protected AudioRecord buildAudioPlaybackCaptureRecord() {
        AudioFormat format = ReflectionHelpers.getField(realBuilder, "mFormat");
        int frame = format.getFrameSizeInBytes();
        int bufferSize = (AudioRecord.getMinBufferSize(format.getSampleRate(), AudioFormat.CHANNEL_IN_STEREO, format.getEncoding()) + frame - 1) / frame * frame;
        AudioRecord record = new AudioRecord(new AudioAttributes.Builder()
                .setInternalCapturePreset(MediaRecorder.AudioSource.REMOTE_SUBMIX).build(),
                format, bufferSize, AudioManager.AUDIO_SESSION_ID_GENERATE);
        // Only short-array and direct-buffer reads are answered with the tone, since Playback
        // overrides just those two; reads into byte or float arrays fall to the source's defaults,
        // while a device returns the captured audio to every read form.
        CAPTURES.put(record, new Playback(format.getSampleRate(), format.getChannelCount(), bufferSize));
        ShadowAudioRecord.setSourceProvider(r -> {
            Playback playback = CAPTURES.get(r);
            return playback != null ? playback : SILENCE;
        });
        return record;
    }

    /** The playback that a capture record hears: a 440 Hz tone at 1/8 of full scale. */
    private static final class Playback implements ShadowAudioRecord.AudioRecordSource {
        private final int rate, channels, bufferFrames;
        private long startNanos = -1, startUptime, frames;

        Playback(int rate, int channels, int bufferBytes) {
            this.rate = rate;
            this.channels = channels;
            this.bufferFrames = bufferBytes / 2 / channels;
        }

        /** How many of [count] frames may be read now, from frame [frames] on; a blocking read waits for all of them. */
        private int due(int count, boolean blocking) {
            if (startNanos < 0) {
                startNanos = System.nanoTime();
                startUptime = SystemClock.uptimeMillis();
            }
            while (true) {
                long due = RecorderShadow.since(startNanos, startUptime) * rate / 1_000_000_000L;
                // the record's buffer holds bufferFrames: older frames were lost while nobody read
                long kept = Math.max(bufferFrames, count);
                if (due - frames > kept) frames = due - kept;
                if (due - frames >= count || blocking && Thread.currentThread().isInterrupted()) return count;
                if (!blocking) return (int) Math.max(0, due - frames);
                LockSupport.parkNanos(Math.min((count - (due - frames)) * 1_000_000_000L / rate, 5_000_000L));
            }
        }

        private short sample(long frame) {
            return (short) (Short.MAX_VALUE / 8 * Math.sin(2 * Math.PI * 440 * frame / rate));
        }

        @Override
        public synchronized int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            int count = due(size / channels, blocking);
            for (int i = 0; i < count * channels; i++) data[offset + i] = sample(frames + i / channels);
            frames += count;
            return count * channels;
        }

        @Override
        public synchronized int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
            int count = due(size / 2 / channels, blocking);
            // the platform writes from the buffer's start and leaves its position alone
            ByteBuffer out = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < count * channels; i++) out.putShort(i * 2, sample(frames + i / channels));
            frames += count;
            return count * 2 * channels;
        }
    }
}
