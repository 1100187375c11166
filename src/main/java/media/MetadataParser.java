/*
 * A holder that cannot be instantiated; its only member is the StreamSource contract, which a
 * reader drives by seeking to a position and then reading into a buffer.
 */
package media;

import java.io.IOException;

/**
 * Reading side of the metadata parser that StreamMediaDataSource wraps.
 */
public final class MetadataParser {

    /**
     * A seekable input: how many bytes are left, where to read next, and the read itself.
     */
    public interface StreamSource {
        int available() throws IOException;

        void seek(long position) throws IOException;

        int read(byte[] buffer, int offset, int length) throws IOException;
    }

    private MetadataParser() {
    }
}
