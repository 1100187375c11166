// Stand-in for Google Mobile Ads (not served here): the AdMob adapter class, used as the key of an
// AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
