package io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips until n bytes are passed or the stream ends, and returns the count actually skipped.
 */
public final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long n) throws IOException {
        final long initialSkip = n;
        long remaining = n;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped == 0L) {
                // The wrapped stream skipped nothing: read one byte to tell a stall from the end.
                if (read() < 0) {
                    break;
                }
                // The probe read consumed one byte, so it counts toward the skip.
                skipped = 1;
            }
            remaining -= skipped;
        }
        return initialSkip - remaining;
    }
}
