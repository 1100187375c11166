package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker (not served): the executor that
 * runs the crash-report work.
 */
public final class CrashlyticsBackgroundWorker {
    private final Executor executor;

    public CrashlyticsBackgroundWorker(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
