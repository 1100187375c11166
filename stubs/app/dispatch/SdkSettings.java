/*
 * Static forwards to FacebookSdk; getAppId repeats getApplicationId.
 */
package app.dispatch;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's settings under the name that decompiled code calls. */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    public static boolean isLoggingEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    public static boolean isInitialized() {
        return FacebookSdk.isInitialized();
    }

    public static String getApplicationId() {
        return FacebookSdk.getApplicationId();
    }

    public static String getAppId() {
        return FacebookSdk.getApplicationId();
    }

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
