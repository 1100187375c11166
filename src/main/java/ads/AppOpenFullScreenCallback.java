/*
 * Keeps AppOpenManager's state in step with an app-open ad's full-screen lifecycle. Showing sets
 * the static isShowingAd flag and drops pendingAd. Dismissal clears the shown ad and the flag,
 * then starts a fresh load. A click is logged against appResumeAdId.
 */
package ads;

import androidx.annotation.NonNull;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appResumeAd = null;
        AppOpenManager.isShowingAd = false;
        // Requests the next ad as soon as the current one is gone, after isShowingAd has been
        // cleared.
        manager.fetchAd(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        manager.pendingAd = null;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // No click event is logged while the manager has no current activity.
        if (manager.currentActivity != null) {
            com.ads.control.event.AdEventLogger.logClickAdsEvent(manager.currentActivity, manager.appResumeAdId);
        }
    }
}
