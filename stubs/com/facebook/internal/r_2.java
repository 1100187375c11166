package com.facebook.internal;

/** The Facebook SDK's FeatureManager under the short name that decompiled code uses. */
public final class r_2 {
    private r_2() {
    }

    /** FeatureManager's callback under the short names: told whether the feature is enabled. */
    public interface a extends FeatureManager.Callback {
        void c(boolean enabled);

        @Override
        default void onCompleted(boolean enabled) {
            c(enabled);
        }
    }
}
