package crashreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
	/**
	 * Gzips inputStream into file, overwriting any existing content. inputStream is read to its
	 * end but not closed here.
	 * A null inputStream writes nothing and leaves file as it is.
	 */
	public static void compressStream(@Nullable final InputStream inputStream, @NonNull final File file) throws IOException {
		if (inputStream == null) {
			return;
		}
		GZIPOutputStream gzipOutputStream = null;
		final byte[] array = new byte[8192];
		try {
			gzipOutputStream = new GZIPOutputStream(new FileOutputStream(file));
			int read;
			while ((read = inputStream.read(array)) > 0) {
				gzipOutputStream.write(array, 0, read);
			}
			gzipOutputStream.finish();
		} finally {
			// Closes the gzip stream, and through it the file, even when copying throws. Close
			// errors are swallowed, but read and write errors still propagate.
			CommonUtils.closeQuietly(gzipOutputStream);
		}
	}
}
