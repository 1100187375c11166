// Stand-in for Firebase Crashlytics' report sender (not served here), under the name the app's
// decompiled code calls: its payload transformer, a report as the bytes of its text.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    public static byte[] a(CrashlyticsReport report) {
        return String.valueOf(report).getBytes(StandardCharsets.UTF_8);
    }
}
