// The Facebook SDK's crash handler (com.facebook.internal.instrument.crashreport.CrashHandler,
// facebook-core) under the name that decompiled code uses: it hands each uncaught exception on to
// the handler it displaced. Crash reports stay on disk: no report is sent from here.
package crash;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    public static final Companion Companion = new Companion();
    public static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Unlike the SDK's handler, nothing is saved for an SDK-related exception first; it is
        // only passed on.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Sends the stored crash reports; there is no server here, so they stay on disk. */
        public void sendReports() {
        }
    }
}
