// The Facebook SDK's InstrumentUtility (facebook-core) under the name that decompiled code calls.
package reporting;

import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONArray;

import java.io.File;

public final class ViewModelDelegates {
    private ViewModelDelegates() {
    }

    /** The folder of the SDK's instrument reports, or null. */
    public static File reportDirectory() {
        return InstrumentUtility.getInstrumentReportDir();
    }

    /** Posts the reports under the given key. */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        InstrumentUtility.sendReports(key, reports, callback);
    }
}
