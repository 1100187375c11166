/*
 * Contract for a keyed report attachment that can expose its raw stream or a built payload, either
 * of which may be null.
 */
package crashreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.InputStream;

public interface ReportFileSource {
	@NonNull
	String getKey();

	@Nullable
	CrashlyticsReport.FilesPayload.File buildFilePayload();

	@Nullable
	InputStream getStream();
}
