/*
 * Client-side binder proxy that forwards the permission-revocation result to a remote
 * UnusedAppRestrictionsBackportCallback as a one-way transaction.
 */
package app.obtator;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BackportCallbackProxy implements UnusedAppRestrictionsBackportCallback {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public BackportCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Sends the result to the remote callback as a one-way call (code 1).
     */
    @Override
    public final void onIsPermissionRevocationEnabledForAppResult(boolean success, boolean isEnabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The interface token lets the receiving stub's enforceInterface accept the call. Each
            // boolean is sent as an int, 1 or 0.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(success ? 1 : 0);
            data.writeInt(isEnabled ? 1 : 0);
            this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled in finally, so it is returned to the pool even when transact
            // throws RemoteException.
            data.recycle();
        }
    }
}
