/*
 * Wraps an input stream and passes every call through to it except available(), which reports the
 * fixed limit given at construction. Closing this stream closes the wrapped one.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream stream;
    public final int limit;

    public LimitedInputStream(InputStream stream, int limit) {
        this.stream = stream;
        this.limit = limit;
    }

    // Reports the given length instead of the wrapped stream's estimate.
    @Override
    public final int available() {
        // Reads and skips do not change this value: with a limit of 10 over 50 bytes, available()
        // returns 10 before and after all 50 bytes are read.
        return limit;
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readLimit) {
        // Mark and reset act on the wrapped stream, so they work only when markSupported() reports
        // true for it.
        stream.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        return stream.read(buffer, off, len);
    }

    @Override
    public final void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        return stream.skip(n);
    }

    @Override
    public final int read() throws IOException {
        return stream.read();
    }
}
