package ads;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.applovin.SplashAdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment;

import gf.Intrinsics;
import lf.KProperty;

import java.util.Objects;

/**
 * One object serves several callback interfaces. kind matters only to invoke. The other methods
 * cast target to the type they need, so target must match the interface it was registered through.
 */
public final class DelegatingCallback implements OnPaidEventListener, MaxAdRevenueListener,
        com.applovin.exoplayer2.l.p_2.a, ListenerSet.Event, SuccessContinuation, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object l) {

        // Any kind other than 2 or 3 takes the analytics branch, which needs target to be an
        // EventTime.
        switch (kind) {
            case 2 -> com.applovin.exoplayer2.a.a.m(((com.applovin.exoplayer2.a.b_2.a) target),
                    ((com.applovin.exoplayer2.a.b_2) l));
            case 3 -> SimpleBasePlayer.C(((SimpleBasePlayer.State) target), ((Player.Listener) l));
            default -> DefaultAnalyticsCollector.W(((AnalyticsListener.EventTime) target), ((AnalyticsListener) l));
        }

    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        EditAudioFragment fragment = (EditAudioFragment) target;
        // Fails fast with a NullPointerException if target was null.
        Objects.requireNonNull(fragment);
        long valueMicros = adValue.getValueMicros();

        androidx.appcompat.widget.j_2.r(fragment.context, adValue, fragment.ad.getAdUnitId(),
                fragment.ad.getResponseInfo().getMediationAdapterClassName(), 2);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        SplashAdManager adManager = ((SplashAdManager) target);

        androidx.appcompat.widget.j_2.q(adManager.context, ad, 2);
    }

    @Override
    public void onActivityResult(Object o) {
        VideoFragment fragment = ((VideoFragment) target);

        KProperty<Object>[] properties = VideoFragment.delegatedProperties;
        Intrinsics.f(fragment, "this$0");
        // -1 is Activity.RESULT_OK. Any other result leaves the video in place.
        if (((ActivityResult) o).getResultCode() == -1) {
            Number number = fragment.idDelete;
            // With no id stored, nothing is deleted.
            if (number != null) {
                fragment.deleteVideo(number.longValue());
            }
        }
    }

    @Override
    public Task then(Object obj) {
        // target holds the token string that is passed along with the task result.
        String token = (String) target;
        return FirebaseMessaging.c(token, (y9.o_2) obj);
    }
}
