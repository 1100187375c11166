// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (not served here): receives one analytics
// event by name with its params.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
