// The Facebook SDK's error-report upload callback (ErrorReportHandler, facebook-core) under the name
// that decompiled code uses: once the server took them, the reports' files are removed.
package errors;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import java.util.List;

public final class ReportUploadCallback implements GraphRequest.Callback {
    private final List<ErrorReportData> reports;

    public ReportUploadCallback(List<ErrorReportData> reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject body = response.getJSONObject();
        if (response.getError() == null && body != null && body.optBoolean("success")) {
            for (ErrorReportData report : reports) {
                report.data.clear();
            }
        }
    }
}
