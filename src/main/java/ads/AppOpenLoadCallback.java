package ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load callback for the splash app-open ad, the counterpart of InterstitialLoadCallback. It
 * records the load outcome on the manager.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final AdCallback listener;
    public final AppCompatActivity activity;

    public AppOpenLoadCallback(AppOpenManager manager, AdCallback listener, AppCompatActivity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("AppOpenManager", loadAdError.getMessage());
        manager.statusOpen = manager.statusFail;
        manager.pendingAd = null;

        // Like the interstitial's callback: the splash goes on once, after both loads failed.
        if (manager.statusInter == manager.statusFail && listener != null && !manager.continueCalled) {
            manager.continueCalled = true;
            listener.onNextAction();
        }
    }

    @Override
    public void onAdLoaded(@NonNull Object ad) {
        manager.statusOpen = manager.statusDone;
        manager.pendingAd = (AppOpenAd) ad;
    }
}
