// Stand-in for the ad library com.ads.control (not served here): its AppLovin MAX app-open manager,
// with the short member names the app's listeners use. No ad is shown here, so the flags stay false
// unless a listener sets them.
package com.ads.control.applovin;

import com.applovin.mediation.ads.MaxAppOpenAd;

public final class AppOpenMax {
    private static AppOpenMax instance;

    /** An interstitial is on screen. */
    public boolean i;
    /** The app-open ad was clicked. */
    public boolean j;
    /** The app-open ad is on screen. */
    public boolean k;
    /** The app-open ad; none is created here. */
    public MaxAppOpenAd c;

    public static synchronized AppOpenMax f() {
        if (instance == null) {
            instance = new AppOpenMax();
        }
        return instance;
    }

    /** Closes the loading screen shown before an app-open ad; none is shown here. */
    public void e() {
    }
}
