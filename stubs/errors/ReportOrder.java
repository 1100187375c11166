// The Facebook SDK's error-report order (ErrorReportHandler, facebook-core) under the name that
// decompiled code uses: the reports in the order ErrorReportData compares them.
package errors;

import java.util.Comparator;

public final class ReportOrder implements Comparator<ErrorReportData> {
    public static final ReportOrder INSTANCE = new ReportOrder();

    private ReportOrder() {
    }

    @Override
    public int compare(ErrorReportData first, ErrorReportData second) {
        return first.data.compareTo(second.data);
    }
}
