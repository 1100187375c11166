package com.google.firebase.crashlytics.internal.settings;

/**
 * Stand-in for Firebase Crashlytics' app settings (not served): the settings fetched at startup,
 * here only the time they expire.
 */
public final class Settings {
    public final long expiresAtMillis;

    public Settings(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
