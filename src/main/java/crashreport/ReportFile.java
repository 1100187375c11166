/*
 * Report attachment backed by a file on disk and identified by key. getStream opens the file only
 * when it exists as a regular file. buildFilePayload gzips those bytes in memory and wraps them in
 * a Crashlytics file payload named by filename.
 */
package crashreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class ReportFile implements ReportFileSource {
	@NonNull
	public final String filename;
	@NonNull
	public final String key;
	@NonNull
	public final File file;

	public ReportFile(@NonNull final String filename, @NonNull final String key, @NonNull final File file) {
		this.filename = filename;
		this.key = key;
		this.file = file;
	}

	@Nullable
	@Override
	public final CrashlyticsReport.FilesPayload.File buildFilePayload() {
		// Copy buffer of 8192 bytes. The loop stops when read returns 0 or -1.
		final byte[] array = new byte[8192];
		byte[] bytes;
		// Gzips the file contents; any I/O failure, including on close, yields no payload
		try (final InputStream stream = getStream();
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final GZIPOutputStream out2 = new GZIPOutputStream(out)) {
			// A null stream, meaning no regular file at the path, leaves bytes null, so the method
			// returns null.
			if (stream == null) {
				bytes = null;
			} else {
				int read;
				while ((read = stream.read(array)) > 0) {
					out2.write(array, 0, read);
				}
				// finish writes the gzip trailer before toByteArray, so the copied bytes form a
				// complete gzip stream.
				out2.finish();
				bytes = out.toByteArray();
			}
		} catch (IOException ex) {
			bytes = null;
		}
		return bytes != null ? CrashlyticsReport.FilesPayload.File.builder().setContents(bytes).setFilename(this.filename).build() : null;
	}

	@Nullable
	@Override
	public final InputStream getStream() {
		// An absent path or a directory returns null without opening anything. A file removed
		// after this check is caught as FileNotFoundException and also gives null.
		if (this.file.exists() && this.file.isFile()) {
			try {
				return new FileInputStream(this.file);
			} catch (FileNotFoundException ex) {
				return null;
			}
		}
		return null;
	}

	@NonNull
	@Override
	public final String getKey() {
		return this.key;
	}
}
