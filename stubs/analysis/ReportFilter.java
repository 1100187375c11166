// The Facebook SDK's analysis-report file filter (InstrumentUtility, served by facebook-core) under
// the name that decompiled code uses.
package analysis;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class ReportFilter implements FilenameFilter {
    public static final ReportFilter INSTANCE = new ReportFilter();

    private ReportFilter() {
    }

    /** Accepts "analysis_log_<timestamp>.json". */
    @Override
    public boolean accept(File dir, String name) {
        return Pattern.matches("^analysis_log_[0-9]+\\.json$", name);
    }
}
