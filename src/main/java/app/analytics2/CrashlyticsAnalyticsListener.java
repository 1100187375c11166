/*
 * Receives analytics connector messages and forwards each named event to one of two receivers,
 * chosen by the origin code in the event's params.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

    @Nullable
    public AnalyticsEventReceiver clxReceiver;
    @Nullable
    public AnalyticsEventReceiver otherReceiver;

    @Override
    public final void onMessageTriggered(int i, @Nullable Bundle bundle) {
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle));
        // A null bundle, or one without a name, is logged and then dropped.
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                // Missing params become an empty Bundle, so receivers never get null extras.
                bundle2 = new Bundle();
            }
            String origin = bundle2.getString("_o");
            AnalyticsEventReceiver receiver;
            // For example, params with _o set to clx go to clxReceiver, and any other or absent
            // origin goes to otherReceiver; a receiver that is unset drops the event.
            if ("clx".equals(origin)) {
                receiver = clxReceiver;
            } else {
                receiver = otherReceiver;
            }
            if (receiver != null) {
                receiver.onEvent(string, bundle2);
            }
        }
    }
}
