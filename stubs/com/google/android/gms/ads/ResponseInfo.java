// Stand-in for Google Mobile Ads (not served here): which adapter served an ad.
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(@Nullable String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    @Nullable
    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
