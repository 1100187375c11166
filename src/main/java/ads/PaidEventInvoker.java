/*
 * Forwards an interstitial ad's paid event to AdEventLogger with the ad's unit id, its mediation
 * adapter class name and the constant type argument 2. kind is stored but never read.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PaidEventInvoker implements OnPaidEventListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PaidEventInvoker(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // target must be an AppCompatActivity and extra an InterstitialAd, or these casts throw
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) target;
        InterstitialAd interstitialAd = (InterstitialAd) extra;

        com.ads.control.event.AdEventLogger.logPaidAdImpression(activity, adValue,
                interstitialAd.getAdUnitId(),
                interstitialAd.getResponseInfo().getMediationAdapterClassName(),
                2);
    }
}
