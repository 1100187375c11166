/*
 * Static byte and array helpers, plus thin wrappers. RetrieverHelper hands a MediaDataSource to a
 * MediaMetadataRetriever. FileDescriptorOps forwards seek, dup and close to android.system.Os and
 * lets its ErrnoException propagate.
 */
package media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class ByteUtils {
    public static String toHex(byte[] data) {
        // Each byte becomes two lowercase hex digits; %02x prints a negative byte as its unsigned
        // value, so {0x0A, -1} gives "0aff".
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            builder.append(String.format("%02x", data[i]));
        }
        return builder.toString();
    }

    public static long[] toLongArray(Object val) {
        if (val instanceof int[]) {
            int[] intVal = ((int[]) val);
            long[] castedVal = new long[intVal.length];
            for (int i = 0; i < intVal.length; i++) {
                castedVal[i] = intVal[i];
            }
            return castedVal;
        }
        if (val instanceof long[]) {
            // A long[] comes back as the same array, not a copy; any other type, including null,
            // yields null.
            return (long[]) val;
        }
        return null;
    }

    public static boolean startsWith(byte[] source, byte[] expected) {
        // A null prefix never matches, and an empty prefix matches any non-null source; a null
        // source throws NullPointerException.
        if (expected == null) {
            return false;
        }
        if (source.length < expected.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (source[i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    public static final class RetrieverHelper {
        public static void setDataSource(MediaMetadataRetriever retriever,
                                         MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    public static final class FileDescriptorOps {
        public static long seek(FileDescriptor fd, long off, int cmd) throws ErrnoException {
            return Os.lseek(fd, off, cmd);
        }

        public static FileDescriptor dupFd(FileDescriptor oldFd) throws ErrnoException {
            return Os.dup(oldFd);
        }

        public static void closeFd(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }
    }
}
