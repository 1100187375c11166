package com.google.firebase.crashlytics.internal.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for Firebase Crashlytics' CommonUtils (not served): closing without throwing.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (IOException ignored) {
                // quietly: the caller has nothing left to do with the stream
            }
        }
    }
}
