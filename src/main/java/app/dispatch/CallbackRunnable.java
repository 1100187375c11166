package app.dispatch;

import com.facebook.GraphRequest;

/**
 * run casts callback to GraphRequest.f_2, so any other b_2 throws ClassCastException. startTime
 * and endTime play no part in run.
 */
public final class CallbackRunnable implements Runnable {
    public final GraphRequest.b_2 callback;
    public final long endTime;
    public final long startTime;

    public CallbackRunnable(final GraphRequest.b_2 callback, final long startTime, final long endTime) {
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        ((GraphRequest.f_2)this.callback).b();
    }
}
