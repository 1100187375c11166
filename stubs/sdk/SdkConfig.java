// The Facebook SDK's settings (FacebookSdk, facebook-core) under the name that decompiled code
// calls.
package sdk;

import com.facebook.FacebookSdk;

public final class SdkConfig {
    public static final SdkConfig INSTANCE = new SdkConfig();

    private SdkConfig() {
    }

    /** Whether app events are logged automatically. */
    public static boolean isCollectionEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
