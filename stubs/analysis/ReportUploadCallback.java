// The Facebook SDK's analysis-report upload callback (ExceptionAnalyzer, served by facebook-core)
// under the name that decompiled code uses: a report the server took is removed.
package analysis;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class ReportUploadCallback implements GraphRequest.Callback {
    private final AnalysisReport report;

    public ReportUploadCallback(AnalysisReport report) {
        this.report = report;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject body = response.getJSONObject();
        if (response.getError() == null && body != null && body.optBoolean("success")) {
            report.clear();
        }
    }
}
