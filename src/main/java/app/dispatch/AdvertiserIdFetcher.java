/*
 * Fetches the auto_event_setup_enabled flag from the Graph API for the advertiser ID that b_2
 * returns, and stores it in UserSettings.autoEventSetupSetting stamped with the time passed to the
 * constructor. The request is sent only when advertiserIdCollectionSetting is on, the t_2 that
 * u_2.f returns for the app ID is non-null with j set, and b_2 yields a non-null ID. If any of
 * these fails, nothing is written. run then clears UserSettings.fetchInProgress.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class AdvertiserIdFetcher implements Runnable {
    public final long timestamp;

    public AdvertiserIdFetcher(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final long timestamp = this.timestamp;
        // When a6.a.b reports true for UserSettings, the whole body is skipped, including the
        // reset of fetchInProgress.
        if (!a6.a.b(UserSettings.class)) {
            try {
                if (UserSettings.advertiserIdCollectionSetting.getValue()) {
                    final com.facebook.internal.u_2 a_5 = com.facebook.internal.u_2.a_5;
                    final com.facebook.internal.t_2 f = com.facebook.internal.u_2.f(SdkSettings.getAppId(), false);
                    if (f != null && f.j) {
                        final Context a = SdkSettings.getContext();
                        final com.facebook.internal.b_2 b_2 = com.facebook.internal.b_2.f.b(a);
                        String a2;
                        // a() is called twice, and a2 takes the second result, which is checked
                        // for null again below.
                        if (b_2 != null && b_2.a() != null) {
                            a2 = b_2.a();
                        } else {
                            a2 = null;
                        }
                        if (a2 != null) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", a2);
                            bundle.putString("fields", "auto_event_setup_enabled");
                            // The Graph path request is built with a null access token and a null
                            // callback, and its parameters are then replaced by the bundle above.
                            final GraphRequest h = GraphRequest.Companion.newGraphPathRequest(null, "app", null);
                            h.setParameters(bundle);
                            // executeAndWait blocks this thread until the response arrives. A null
                            // JSON object leaves the stored setting unchanged.
                            final JSONObject b2 = h.executeAndWait().getJSONObject();
                            if (b2 != null) {
                                final UserSettings.Setting g = UserSettings.autoEventSetupSetting;
                                // A response without the field stores false.
                                g.value = b2.optBoolean("auto_event_setup_enabled", false);
                                g.lastTimestamp = timestamp;
                                UserSettings.INSTANCE.writeSetting(g);
                            }
                        }
                    }
                }
                // Reached on every path through the try block that does not throw, including each
                // skipped check, so a later fetch can start.
                UserSettings.fetchInProgress.set(false);
            }
            catch (Throwable t) {
                a6.a.a(t, UserSettings.class);
            }
        }
    }
}
