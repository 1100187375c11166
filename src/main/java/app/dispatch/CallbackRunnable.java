package app.dispatch;

import com.facebook.GraphRequest;

/**
 * run casts callback to GraphRequest.OnProgressCallback, so any other Callback throws
 * ClassCastException; it reports startTime and endTime as the progress and its maximum.
 */
public final class CallbackRunnable implements Runnable {
    public final GraphRequest.Callback callback;
    public final long endTime;
    public final long startTime;

    public CallbackRunnable(final GraphRequest.Callback callback, final long startTime, final long endTime) {
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        ((GraphRequest.OnProgressCallback) this.callback).onProgress(this.startTime, this.endTime);
    }
}
