/*
 * Manages one named marker file in a FileStore's common directory. getMarkerFile resolves its
 * path, and createMarker creates it there.
 */
package crashreport;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.IOException;

public final class MarkerFile {
	public final String markerName;
	public final FileStore fileStore;

	public MarkerFile(final String markerName, final FileStore fileStore) {
		this.markerName = markerName;
		this.fileStore = fileStore;
	}

	/**
	 * Returns true only when the file is newly created. An existing file gives false, and an
	 * IOException is logged with the marker name and also gives false.
	 */
	public final boolean createMarker() {
		boolean b;
		try {
			b = this.getMarkerFile().createNewFile();
		} catch (final IOException ex) {
			Logger.getLogger().e(android.support.v4.media.d_2.b("Error creating marker: ").append(this.markerName).toString(), ex);
			b = false;
		}
		return b;
	}

	public final File getMarkerFile() {
		return this.fileStore.getCommonFile(this.markerName);
	}
}
