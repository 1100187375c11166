package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Crashlytics' SessionReportingCoordinator (not served): non-fatal events
 * are queued per session; sending has no server here, so it only empties the queue.
 */
public final class SessionReportingCoordinator {
    private final List<String> pending = new ArrayList<>();

    public synchronized void persistNonFatalEvent(Throwable throwable, Thread thread, String sessionId, long timestampSeconds) {
        pending.add(sessionId + " " + timestampSeconds + " " + thread.getName() + " " + throwable);
    }

    public synchronized void removeAllReports() {
        pending.clear();
    }

    public void sendReports(Executor executor) {
        executor.execute(this::removeAllReports);
    }

    public synchronized int pendingCount() {
        return pending.size();
    }

    /** Continuation after a report was sent (R8's name): whether sending succeeded. */
    public static Object a(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
