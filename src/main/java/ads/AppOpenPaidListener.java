/*
 * Forwards an app-open ad's paid event to AdEventLogger with the ad's unit id, its mediation
 * adapter class name and the fixed type argument 5, using the owner's host application context.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final Object owner;
    public final Object ad;

    public AppOpenPaidListener(Object owner, Object ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // owner must be an AppOpenOwner and ad an AppOpenAd, or these casts throw
        // ClassCastException.
        AppOpenOwner owner = (AppOpenOwner) this.owner;
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        com.ads.control.event.AdEventLogger.logPaidAdImpression(owner.host.context.getApplicationContext(), adValue,
                appOpenAd.getAdUnitId(),
                appOpenAd.getResponseInfo().getMediationAdapterClassName(), 5);
    }
}
