package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' internal Logger (firebase-crashlytics is not served): the
 * levels the app's crash-report code calls, written to logcat under the tag "FirebaseCrashlytics".
 */
public final class Logger {
    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void v(String text) {
        Log.v(tag, text);
    }

    public void d(String text) {
        Log.d(tag, text);
    }

    public void w(String text) {
        Log.w(tag, text);
    }

    public void e(String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
