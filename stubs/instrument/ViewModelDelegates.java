// The Facebook SDK's InstrumentUtility (facebook-core) under the name that decompiled code calls.
package instrument;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

public final class ViewModelDelegates {
    private ViewModelDelegates() {
    }

    /** The folder of the SDK's instrument reports, or null. */
    public static File getReportDirectory() {
        return InstrumentUtility.getInstrumentReportDir();
    }
}
