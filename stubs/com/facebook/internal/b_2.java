package com.facebook.internal;

import android.content.Context;

/** The Facebook SDK's AttributionIdentifiers under the short names that decompiled code calls. */
public final class b_2 {
    public static final Companion f = new Companion();

    private final AttributionIdentifiers identifiers;

    private b_2(AttributionIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    /** The Android advertiser id, or null. */
    public String a() {
        return identifiers.getAndroidAdvertiserId();
    }

    public static final class Companion {
        /** The device's attribution identifiers, or null when none can be read. */
        public b_2 b(Context context) {
            AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
            return identifiers == null ? null : new b_2(identifiers);
        }
    }
}
