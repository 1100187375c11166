/*
 * Shows the interstitial stored on the shared EditAudioFragment and continues through the
 * callback, but does nothing when no ad is stored or the splash has timed out or already ended.
 */
package admob;

import android.app.Activity;

import ads.AperoCallback;

/**
 * Runs when the splash delay ends: shows the interstitial if it has loaded meanwhile, and the flow
 * goes on.
 */
public class AdmobSplashDelayTask implements Runnable {
    public final EditAudioFragment manager;
    public final Activity activity;
    public final AperoCallback callback;

    public AdmobSplashDelayTask(EditAudioFragment manager, Activity activity, AperoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.ad == null || manager.splashTimedOut || manager.splashDisplayed) return;
        if (manager.timeoutHandler != null) manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        // Marked first, so the timeout task and a failed load, which both check this flag, do not
        // continue again.
        manager.splashDisplayed = true;
        manager.ad.show(activity);
        callback.onNextAction();
    }
}
