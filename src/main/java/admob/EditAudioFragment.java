/*
 * A lazily created singleton holding the splash interstitial's state, which
 * AdmobSplashLoadCallback, AdmobSplashDelayTask and AdmobSplashTimeoutTask read and write through
 * its public fields. loadInterstitialAd clears any stored ad, sets pending and asks
 * InterstitialAd.load to report to the given callback; splashTimedOut and splashDisplayed then
 * decide which of those classes continues the flow first.
 */
package admob;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The ad library's AdMob splash-interstitial manager (under the name the app uses): it keeps the
 * splash state and asks Mobile Ads for the interstitial.
 */
public class EditAudioFragment {
    private static EditAudioFragment instance;

    public Dialog loadingDialog;
    public InterstitialAd ad;
    public boolean pending;
    public boolean shouldShow;
    public boolean splashTimedOut;
    public boolean splashDisplayed;
    public boolean showLoadingSplash;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized EditAudioFragment getInstance() {
        if (instance == null) instance = new EditAudioFragment();
        return instance;
    }

    public void loadInterstitialAd(Context context, String adUnitId, InterstitialAdLoadCallback callback) {
        ad = null;
        pending = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), callback);
    }
}
