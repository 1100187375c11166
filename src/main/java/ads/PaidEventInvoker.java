package ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * kind affects only invoke: 1 expects an Exception in extra, and any other value expects the o_2
 * type. onPaidEvent ignores kind.
 */
public final class PaidEventInvoker implements OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PaidEventInvoker(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void invoke(Object l) {
        switch (kind) {
            case 1 -> com.applovin.exoplayer2.a.a.o(((com.applovin.exoplayer2.a.b_2.a) target), ((Exception) extra),
                    ((com.applovin.exoplayer2.a.b_2) l));
            default -> com.applovin.exoplayer2.a.a.v(((com.applovin.exoplayer2.a.b_2.a) target),
                    ((com.applovin.exoplayer2.m.o_2) extra), ((com.applovin.exoplayer2.a.b_2) l));
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AppCompatActivity activity = (AppCompatActivity) target;
        // extra must be the InterstitialAd that raised this event, so the reported ad unit and
        // adapter name match the revenue.
        InterstitialAd interstitialAd = (InterstitialAd) extra;

        androidx.appcompat.widget.j_2.r(activity, adValue,
                interstitialAd.getAdUnitId(),
                interstitialAd.getResponseInfo().getMediationAdapterClassName(),
                2);
    }
}
