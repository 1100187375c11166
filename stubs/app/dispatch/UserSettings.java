package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Facebook SDK's user settings (UserSettingsManager) under the name that decompiled code uses:
 * the two settings that code reads and writes, kept in the SDK's preferences.
 */
public final class UserSettings {
    public static final UserSettings INSTANCE = new UserSettings();
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    public static final Setting advertiserIdCollectionSetting = new Setting(true, "com.facebook.sdk.AdvertiserIDCollectionEnabled");
    public static final Setting autoEventSetupSetting = new Setting(false, "auto_event_setup_enabled");

    private static final String PREFERENCES = "com.facebook.sdk.USER_SETTINGS";

    private UserSettings() {
    }

    /** Stores the setting's value and the time it was read. */
    public void writeSetting(Setting setting) {
        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(setting.key, setting.getValue())
                .putLong(setting.key + "_timestamp", setting.lastTimestamp)
                .apply();
    }

    /** One setting: its default, its value once known, and when it was read. */
    public static final class Setting {
        public final boolean defaultValue;
        public final String key;
        public Boolean value;
        public long lastTimestamp;

        public Setting(boolean defaultValue, String key) {
            this.defaultValue = defaultValue;
            this.key = key;
        }

        public boolean getValue() {
            return value != null ? value : defaultValue;
        }
    }
}
