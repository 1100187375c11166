/*
 * Reads US-ASCII text lines from an InputStream through an 8192-byte buffer, where buf from pos up
 * to end holds the bytes not yet returned. A line ends at LF, and a CR directly before that LF is
 * dropped. A line longer than the buffered bytes is gathered in a ByteArrayOutputStream across
 * refills. readLine and close both lock on the stream, and close marks the reader closed by
 * nulling buf, after which readLine throws IOException. At end of stream readLine throws
 * EOFException, so bytes after the last LF are never returned.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public final InputStream in;
    public int end;
    public int pos;

    public LineReader(final InputStream in, final Charset charset) {
        // A null charset throws NullPointerException, and any charset other than US_ASCII is
        // refused.
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Overwrites the whole buffer, so it is only called once the bytes from pos to end have been
     * consumed or copied out.
     */
    public final void fillBuf() throws IOException {
        // For a non-zero length, read blocks until at least one byte arrives or the stream ends,
        // so end is never set to 0 here.
        final int read = this.in.read(this.buf, 0, this.buf.length);
        if (read != -1) {
            this.pos = 0;
            this.end = read;
            return;
        }
        throw new EOFException();
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                this.fillBuf();
            }
            // Example: with bytes "ab\r\ncd" from pos 0, the LF is at 3, the CR at 2 is dropped,
            // "ab" is returned and pos becomes 4.
            for (int i = this.pos; i != this.end; ++i) {
                if (this.buf[i] == 10) {
                    final int pos = this.pos;
                    // n is the line's exclusive end. The CR test requires i != pos because at i ==
                    // pos the preceding byte belongs to the previous line.
                    int n;
                    // Drop a CR that precedes the LF
                    if (i != pos && this.buf[i - 1] == 13) {
                        n = i - 1;
                    }
                    else {
                        n = i;
                    }
                    final String name = new String(this.buf, pos, n - pos, this.charset.name());
                    this.pos = i + 1;
                    return name;
                }
            }
            // The line spans more than the buffered bytes; collect it across refills
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(this.end - this.pos + 80) {
                // Strips one trailing CR. This also covers a CR that was the last byte of one
                // refill when the LF is the first byte of the next.
                @Override
                public final String toString() {
                    final int count = super.count;
                    int n = count;
                    if (count > 0) {
                        n = count;
                        if (super.buf[count - 1] == 13) {
                            n = count - 1;
                        }
                    }
                    try {
                        return new String(super.buf, 0, n, LineReader.this.charset.name());
                    }
                    catch (UnsupportedEncodingException ex) {
                        throw new AssertionError(ex);
                    }
                }
            };
            while (true) {
                byteArrayOutputStream.write(this.buf, this.pos, this.end - this.pos);
                // Marks the buffer empty before refilling. If fillBuf then throws EOFException,
                // the next readLine sees pos >= end and refills instead of returning the bytes
                // already copied out.
                this.end = -1;
                this.fillBuf();
                int pos = this.pos;
                while (pos != this.end) {
                    if (this.buf[pos] == 10) {
                        final int pos2 = this.pos;
                        // When the LF is the first byte of the refill, nothing more is written,
                        // e.g. an 8192-byte chunk ending in CR followed by a chunk starting with
                        // LF.
                        if (pos != pos2) {
                            byteArrayOutputStream.write(this.buf, pos2, pos - pos2);
                        }
                        this.pos = pos + 1;
                        return byteArrayOutputStream.toString();
                    }
                    ++pos;
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.in) {
            // Checking buf makes close idempotent: a second call finds buf null and does not close
            // the stream again.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
