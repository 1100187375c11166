package com.facebook.internal;

/** The Facebook SDK's Utility under the short name that decompiled code calls. */
public final class u0_2 {
    private u0_2() {
    }

    /** Whether data processing is restricted for this app. */
    public static boolean C() {
        return Utility.isDataProcessingRestricted();
    }
}
