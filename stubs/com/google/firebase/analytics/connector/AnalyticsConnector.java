// Stand-in for Firebase's analytics connector (firebase-measurement-connector, not served here): the
// listener side that Crashlytics registers to hear analytics events.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {

    /** Hears one analytics message: its id and its extras (event name and params). */
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
