// The Facebook SDK's ANR detector (com.facebook.internal.instrument.anrreport.ANRDetector,
// facebook-core) under the name that decompiled code uses: its scheduler and its check.
package events;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.anrreport.ANRDetector;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class EventScheduler {
    public static final EventScheduler INSTANCE = new EventScheduler();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /** Checks the process for a not-responding error. */
    public static final Runnable task = () -> ANRDetector.checkProcessError(
            (ActivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));

    private EventScheduler() {
    }
}
