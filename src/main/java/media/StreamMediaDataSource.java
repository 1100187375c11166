/*
 * Adapts a seekable MetadataParser.StreamSource to MediaDataSource. It tracks the stream's current
 * offset in position and seeks only when a read asks for a different offset.
 */
package media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final MetadataParser.StreamSource source;
    /**
     * The offset the stream is at, starting at 0. A failed read sets it to -1, which forces the
     * next read to seek.
     */
    public long position;

    public StreamMediaDataSource(MetadataParser.StreamSource source) {
        this.source = source;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // A jump to or past the end of the bytes still available counts as EOF: at
                // position 100 with 50 available, a read at 160 returns -1 without seeking.
                if (this.position >= 0 && position >= this.position + source.available()) {
                    return -1; // Seek to EOF.
                }
                source.seek(position);
                this.position = position;
            }
            // Each read is clamped to the number of bytes the source reports as available.
            size = size > source.available() ? source.available() : size;
            int bytesRead = source.read(buffer, offset, size);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException e) {
            // Fall through, return failure.
        }
        this.position = -1;
        return -1;
    }

    @Override
    public long getSize() throws IOException {
        // Returning -1 tells MediaDataSource callers that the size is unknown.
        return -1;
    }

    @Override
    public void close() throws IOException {
    }
}
