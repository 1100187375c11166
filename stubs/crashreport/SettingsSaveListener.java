package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.LogFileManager;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.Settings;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsController (not served), under the name the app's
 * crash-report callables use: the open session, the exception being handled, and the parts they
 * write to.
 */
public final class SettingsSaveListener {
    public final FileStore fileStore;
    public final SessionReportingCoordinator reportSender = new SessionReportingCoordinator();
    public final LogFileManager logFileManager = new LogFileManager();
    public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
    public final DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter();
    public final CrashlyticsBackgroundWorker backgroundExecutor;
    private String currentSessionId;
    private boolean handlingException;

    public SettingsSaveListener(FileStore fileStore, CrashlyticsBackgroundWorker backgroundExecutor) {
        this.fileStore = fileStore;
        this.backgroundExecutor = backgroundExecutor;
    }

    public synchronized boolean isHandlingException() {
        // Here a flag that only setHandlingException changes; Crashlytics' controller asks its
        // uncaught-exception handler whether it is busy with a crash.
        return handlingException;
    }

    public synchronized void setHandlingException(boolean handlingException) {
        this.handlingException = handlingException;
    }

    public synchronized String getCurrentSessionId() {
        // Crashlytics' controller reads the first of the open sessions its reporting coordinator
        // lists from disk; here it is the id initSession set, until prepareToSendReports clears
        // it.
        return currentSessionId;
    }

    /** Opens the session with this id; the following events are written against it. */
    public static void initSession(SettingsSaveListener controller, String sessionId) {
        synchronized (controller) {
            controller.currentSessionId = sessionId;
        }
    }

    /** Before sending, the log of the open session is closed: later lines go to a new session. */
    public static void prepareToSendReports(SettingsSaveListener controller) {
        synchronized (controller) {
            controller.currentSessionId = null;
        }
    }

    /** The decision whether to send cached reports, taken once the settings are fetched. */
    public static final class SendReportsDecision {
        public final SettingsSaveListener controller;
        public final Task<Settings> reportTask;

        public SendReportsDecision(SettingsSaveListener controller, Task<Settings> reportTask) {
            this.controller = controller;
            this.reportTask = reportTask;
        }
    }
}
