// Stands in for the device's MediaMetadataRetriever under Robolectric (whose own shadow answers only
// what a test registered beforehand): the data source is a file, by path or by file descriptor (as
// Glide gives it: the descriptor's bytes are read into a temporary file, dropped on release);
// extractMetadata answers the keys the app and Glide read (has audio, video width, height and
// rotation) from Debian's ffprobe (MediaIndexProvider.probe); getFrameAtTime and getScaledFrameAtTime
// decode the frame at that time with Debian's ffmpeg, upright as the rotation says and, when scaled,
// fitted in the size asked, as the platform does. Registered as a shadow in
// src/test/resources/robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Implements(MediaMetadataRetriever.class)
public class RetrieverShadow {
    private File file;
    private File copy;
    private JSONObject probe = new JSONObject();

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) throw new IllegalArgumentException("null path");
        File source = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        if (!source.isFile()) throw new IllegalArgumentException(path + " does not exist");
        open(source);
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            File temp = File.createTempFile("retriever", null);
            temp.deleteOnExit();
            // the descriptor stays the caller's: its stream is not closed
            FileChannel in = new FileInputStream(fd).getChannel();
            try (FileChannel out = new FileOutputStream(temp).getChannel()) {
                long size = Math.min(length, in.size() - offset);
                for (long done = 0; done < size; ) done += in.transferTo(offset + done, size - done, out);
            }
            release();
            copy = temp;
            open(temp);
        } catch (IOException e) {
            throw new IllegalArgumentException("setDataSource failed", e);
        }
    }

    private void open(File source) {
        file = source;
        probe = MediaIndexProvider.Companion.probe(source);
    }

    @Implementation
    protected String nativeExtractMetadata(int keyCode) {
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO: return probe.optBoolean("audio") ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return probe.has("width") ? probe.optString("width") : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return probe.has("height") ? probe.optString("height") : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return probe.has("rotation") ? probe.optString("rotation") : null;
            // Keys other than these four, such as duration or MIME type, give null in this shadow,
            // while the platform reads them from the file.
            default: return null;
        }
    }

    /** Every getFrameAtTime / getScaledFrameAtTime comes here (dstWidth, dstHeight -1: the frame's own size). */
    @Implementation
    protected Bitmap _getFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight, MediaMetadataRetriever.BitmapParams params) {
        if (file == null || !probe.has("width")) return null;
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error"));
        // the sync options give the key frame before the time; OPTION_CLOSEST the frame at it
        if (option != MediaMetadataRetriever.OPTION_CLOSEST) cmd.add("-noaccurate_seek");
        // OPTION_NEXT_SYNC and OPTION_CLOSEST_SYNC land on the same earlier key frame as
        // OPTION_PREVIOUS_SYNC in this shadow, while the platform takes the sync frame at or after
        // the time for the first and the nearest sync frame for the second.
        cmd.addAll(Arrays.asList("-ss", String.format(Locale.US, "%.6f", Math.max(timeUs, 0) / 1e6), "-i", file.getPath(), "-frames:v", "1"));
        if (dstWidth > 0 && dstHeight > 0) {
            cmd.addAll(Arrays.asList("-vf", "scale=" + dstWidth + ":" + dstHeight + ":force_original_aspect_ratio=decrease"));
        }
        cmd.addAll(Arrays.asList("-f", "image2pipe", "-c:v", "ppm", "-"));
        try {
            Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] ppm = process.getInputStream().readAllBytes();
            process.waitFor();
            return ppm.length == 0 ? null : decodePpm(ppm);
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }

    /** A binary PPM ("P6 width height 255", then RGB bytes), as ffmpeg writes it, into an ARGB bitmap. */
    private static Bitmap decodePpm(byte[] ppm) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(ppm));
        String[] header = new String[4];
        for (int i = 0; i < 4; i++) {
            StringBuilder token = new StringBuilder();
            int c;
            while (Character.isWhitespace(c = in.read())) { }
            for (; c >= 0 && !Character.isWhitespace(c); c = in.read()) token.append((char) c);
            header[i] = token.toString();
        }
        int width = Integer.parseInt(header[1]), height = Integer.parseInt(header[2]);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
        }
        // The params argument is ignored and the bitmap is always ARGB_8888, while the platform
        // decodes into the config that the BitmapParams prefer.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected void release() {
        if (copy != null) copy.delete();
        copy = null;
        file = null;
    }
}
