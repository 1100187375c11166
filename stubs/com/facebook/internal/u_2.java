package com.facebook.internal;

/** The Facebook SDK's FetchedAppSettingsManager under the short name that decompiled code calls. */
public final class u_2 {
    public static final u_2 a_5 = new u_2();

    private u_2() {
    }

    /** The app's settings from the SDK's cache or server, or null when none are known. */
    public static t_2 f(String applicationId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery);
        return settings == null ? null : new t_2(settings);
    }
}
