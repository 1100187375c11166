// The Facebook SDK's error report (com.facebook.internal.instrument.errorreport.ErrorReportData,
// facebook-core) under the name and fields that decompiled code reads: one error-report file.
package errors;

import org.json.JSONObject;

import java.io.File;

public final class ErrorReportData {
    public final com.facebook.internal.instrument.errorreport.ErrorReportData data;
    /** The error message, or null when the file has none. */
    public final String details;
    /** When the error was saved, or null when the file has no time. */
    public final Long timestamp;

    public ErrorReportData(File file) {
        data = new com.facebook.internal.instrument.errorreport.ErrorReportData(file);
        JSONObject parameters = data.getParameters();
        details = parameters == null ? null : parameters.optString("error_message", null);
        timestamp = parameters == null || !parameters.has("timestamp") ? null : parameters.optLong("timestamp");
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
