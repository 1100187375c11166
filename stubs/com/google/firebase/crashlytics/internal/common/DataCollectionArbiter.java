package com.google.firebase.crashlytics.internal.common;

/**
 * Stand-in for Firebase Crashlytics' DataCollectionArbiter (not served): whether the user let
 * crash reports be sent.
 */
public final class DataCollectionArbiter {
    private boolean granted;

    public synchronized void grantDataCollectionPermission(boolean dataCollectionToken) {
        granted = dataCollectionToken;
    }

    public synchronized boolean isGranted() {
        return granted;
    }
}
