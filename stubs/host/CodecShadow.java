// Stands in for the device's encoders under Robolectric, on top of Robolectric's MediaCodec shadow
// (an input buffer comes out as the output buffer it was): an encoder's input surface
// (createInputSurface) takes the frames of a virtual display that renders into it (ProjectionShadow):
// while the encoder runs, one input per frame interval of the configured frame rate (of real time or
// of the app's clock, whichever ran longer, as RecorderShadow counts), stamped with its time. The AAC
// encoder takes 16-bit PCM in input buffers of 8192 bytes, as a device's does, and hands it on as it
// came; the muxer stand-in (MuxerShadow) encodes it. Registered as a shadow in
// src/test/resources/robolectric.properties.
package host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

@Implements(MediaCodec.class)
public class CodecShadow extends ShadowMediaCodec {
    private static final CodecConfig PCM = new CodecConfig(8192, 8192, (in, out) -> out.put(in));

    private Surface surface;
    private volatile Thread display;

    @Override
    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        Map<String, CodecConfig> encoders = ReflectionHelpers.getStaticField(ShadowMediaCodec.class, "encoders");
        encoders.putIfAbsent(MediaFormat.MIMETYPE_AUDIO_AAC, PCM);
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        surface = new Surface(new SurfaceTexture(false));
        return surface;
    }

    @Override
    @Implementation
    protected void native_start() {
        super.native_start();
        if (surface == null) return;
        // Without a frame rate the format counts as 30 fps here (an interval of 33333333 ns),
        // while a device's video encoder requires one at configure.
        long interval = (long) (1e9 / getInputFormat().getNumber(MediaFormat.KEY_FRAME_RATE, 30).floatValue());
        Thread thread = new Thread(() -> {
            long startNanos = 0, startUptime = 0, frame = -1;
            while (display == Thread.currentThread()) {
                LockSupport.parkNanos(Math.min(interval, 5_000_000L));
                if (!RecorderShadow.displayed(surface)) continue;
                if (frame < 0) {
                    startNanos = System.nanoTime();
                    startUptime = SystemClock.uptimeMillis();
                    frame = 0;
                }
                // each frame due since the display came on goes in, as soon as an input buffer is free
                for (long due = RecorderShadow.since(startNanos, startUptime) / interval; frame <= due && display == Thread.currentThread(); ) {
                    int index = native_dequeueInputBuffer(10_000);
                    if (index < 0) continue;
                    // the frame's number stands for its picture (the muxer stand-in draws a test picture)
                    ByteBuffer buffer = getBuffer(true, index);
                    buffer.clear();
                    buffer.putLong(0, frame);
                    // Stamps follow the frame count, frame × interval in µs (frame 3 at 30 fps
                    // gives 99999), not the time the frame was drawn, as on a device.
                    native_queueInputBuffer(index, 0, Long.BYTES, frame * interval / 1000, 0);
                    frame++;
                }
            }
        }, "VirtualDisplayFrames");
        thread.setDaemon(true);
        display = thread;
        thread.start();
    }

    @Implementation
    protected void native_stop() {
        Thread thread = display;
        display = null;
        if (thread == null) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Implementation
    protected void native_release() {
        native_stop();
    }
}
