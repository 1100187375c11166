// Stand-in for Google Mobile Ads (not served here): how every full-screen load ends here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class AdLoads {
    private AdLoads() {
    }

    /** Reports "no fill" to the callback on the main looper, as a load that finds no ad. */
    public static void failWithNoFill(@NonNull AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
