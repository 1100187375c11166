/*
 * Shares continueCalled with InterstitialLoadCallback through AppOpenManager, so whichever of them
 * runs first continues the splash.
 */
package ads;

import com.ads.control.admob.AppOpenManager;

/**
 * Posted with the splash ad requests: if they have not told the splash to go on by then, the
 * splash goes on without them. continueCalled makes sure it is told only once.
 */
public final class TimeoutRunnable implements Runnable {
    public final AppOpenManager manager;
    public final AdCallback listener;

    public TimeoutRunnable(AppOpenManager manager, AdCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!manager.continueCalled) {
            // Set before onNextAction, so a load callback arriving during or after it finds the
            // flag and does not continue again.
            manager.continueCalled = true;
            listener.onNextAction();
        }
    }
}
