/*
 * Ends the splash when the timer fires and continues through the callback, unless the splash was
 * already shown or ended.
 */
package admob;

import android.app.Activity;

import ads.AperoCallback;

/**
 * Runs when the splash load times out: the splash ends without an ad and the flow goes on.
 */
public class AdmobSplashTimeoutTask implements Runnable {
    public final EditAudioFragment manager;
    public final Activity activity;
    public final AperoCallback callback;

    public AdmobSplashTimeoutTask(EditAudioFragment manager, Activity activity, AperoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set even when the splash already ended, so AdmobSplashDelayTask never shows an ad after
        // this point.
        manager.splashTimedOut = true;
        if (manager.splashDisplayed) return;
        manager.splashDisplayed = true;
        callback.onNextAction();
    }
}
