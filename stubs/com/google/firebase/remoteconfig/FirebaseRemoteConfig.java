// Stand-in for Firebase Remote Config (not served here): no server is reached, so a fetch completes
// at once without new values and every value read is the default the app set (or the type's empty
// value for a key without one).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the given ones. */
    @NonNull
    public synchronized Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Completes at once with false: nothing new was fetched, so nothing was activated. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /**
     * The success continuations of Remote Config's fetch and store steps, under R8's names: each
     * drops the step's result and completes with nothing.
     */
    @NonNull
    public static Task<Void> a(ConfigFetchHandler.FetchResponse unusedFetchResponse) {
        return Tasks.forResult(null);
    }

    @NonNull
    public static Task<Void> c(ConfigFetchHandler.FetchResponse unusedFetchResponse) {
        return Tasks.forResult(null);
    }

    @NonNull
    public static Task<Void> e(ConfigContainer unusedContainer) {
        return Tasks.forResult(null);
    }
}
