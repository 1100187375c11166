// The Facebook SDK's instrument data (com.facebook.internal.instrument.InstrumentData, served by
// facebook-core) under the name that decompiled code uses: one analysis report file.
package analysis;

import com.facebook.internal.instrument.InstrumentData;

import java.io.File;

public final class AnalysisReport {
    public final InstrumentData data;

    private AnalysisReport(InstrumentData data) {
        this.data = data;
    }

    public boolean isValid() {
        return data.isValid();
    }

    /** Removes the report's file. */
    public void clear() {
        data.clear();
    }

    @Override
    public String toString() {
        return data.toString();
    }

    /** Reads a report file. */
    public static final class Loader {
        private Loader() {
        }

        public static AnalysisReport load(File file) {
            return new AnalysisReport(InstrumentData.Builder.load(file));
        }
    }
}
