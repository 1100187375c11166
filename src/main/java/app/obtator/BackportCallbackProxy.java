package app.obtator;

import android.os.IBinder;

/**
 * Wraps a callback binder that has no matching local implementation.
 */
public final class BackportCallbackProxy implements UnusedAppRestrictionsBackportCallback {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public BackportCallbackProxy(IBinder remote) {
        this.remote = remote;
    }
}
