package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics' LogFileManager (not served): keeps the session's log lines,
 * each prefixed with its timestamp, in memory.
 */
public final class LogFileManager {
    private final List<String> lines = new ArrayList<>();

    public synchronized void writeToLog(long timestamp, String message) {
        lines.add(timestamp + " " + message);
    }

    public synchronized List<String> getLogLines() {
        return new ArrayList<>(lines);
    }
}
