// Stand-in for Google Mobile Ads (not served here): the callback of a full-screen ad load. No ad is
// ever loaded here, so only onAdFailedToLoad is called. onAdLoaded takes the ad as Object, the form
// the app's callbacks override.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback {
    public void onAdLoaded(@NonNull Object ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
