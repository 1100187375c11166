package app.dispatch;

import com.facebook.FacebookSdk;

/** The Facebook SDK's settings under the name that decompiled code calls. */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    public static boolean isLoggingEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
