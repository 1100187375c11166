// Stand-in for the ad library's analytics logging of ad clicks and paid impressions (com.ads.control,
// not served here): each event is written to logcat under the tag "AdEventLogger".
package com.ads.control.event;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

public final class AdEventLogger {
    private static final String TAG = "AdEventLogger";

    private AdEventLogger() {
    }

    /** A click on the ad of this ad unit. */
    public static void logClickAdsEvent(Context context, String adUnitId) {
        Log.d(TAG, "click " + adUnitId);
    }

    /** A paid AdMob impression: its value, ad unit, mediation adapter and ad type. */
    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId, String adapterClass, int adType) {
        Log.d(TAG, "paid " + adValue.getValueMicros() + " " + adValue.getCurrencyCode() + " " + adUnitId + " " + adapterClass + " " + adType);
    }

    /** A paid AppLovin MAX impression and its ad type. */
    public static void logPaidAdImpression(Context context, MaxAd ad, int adType) {
        Log.d(TAG, "paid " + ad.getRevenue() + " " + ad.getAdUnitId() + " " + ad.getNetworkName() + " " + adType);
    }
}
