// The Facebook SDK's ANR report handler (com.facebook.internal.instrument.anrreport.ANRHandler,
// facebook-core) under the name that decompiled code uses.
package events;

import com.facebook.internal.instrument.anrreport.ANRHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventCollector {
    public static final EventCollector INSTANCE = new EventCollector();
    /** Set once collection has started. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private EventCollector() {
    }

    /** Sends the stored ANR reports. */
    public static void enable() {
        // Unlike ANRHandler.enable, started stays unset and no detector starts.
        ANRHandler.sendANRReports();
    }
}
