package com.facebook.internal;

/** The Facebook SDK's FetchedAppSettings under the short names that decompiled code reads. */
public final class t_2 {
    /** Whether codeless events are enabled. */
    public final boolean j;

    t_2(FetchedAppSettings settings) {
        j = settings.getCodelessEventsEnabled();
    }
}
