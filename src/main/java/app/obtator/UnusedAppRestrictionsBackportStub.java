/*
 * Binder stub for the unused-app-restrictions backport service. Call codes are checked against the
 * interface token. The interface-descriptor query is answered with the descriptor string. Code 1
 * reads a callback binder, wraps it, and passes it to isPermissionRevocationEnabledForApp on this
 * instance. All other codes fall through to Binder.onTransact.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService;

public abstract class UnusedAppRestrictionsBackportStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    public UnusedAppRestrictionsBackportStub() {
        attachInterface(this,"androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        UnusedAppRestrictionsBackportCallback callbackProxy;
        // 1 to 16777215 is the range IBinder reserves for user call codes, so only those calls
        // must carry the matching token. A mismatch makes enforceInterface throw
        // SecurityException.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }
        // This code equals IBinder.INTERFACE_TRANSACTION, the query that asks a binder for its
        // descriptor.
        if (code == 1598968902) {
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            IBinder binder = data.readStrongBinder();
            // A null callback binder means no call is made, yet the transaction is still reported
            // as handled.
            if (binder == null) {
                callbackProxy = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                // A same-process callback is used directly; a remote binder, or a local object of
                // another type, is wrapped in BackportCallbackProxy.
                if (localInterface == null || !(localInterface instanceof UnusedAppRestrictionsBackportCallback)) {
                    callbackProxy = new BackportCallbackProxy(binder);
                } else {
                    callbackProxy = (UnusedAppRestrictionsBackportCallback) localInterface;
                }
            }
            // Every instance must be an IUnusedAppRestrictionsBackportService, or this cast throws
            // ClassCastException.
            IUnusedAppRestrictionsBackportService unusedAppRestrictions = (IUnusedAppRestrictionsBackportService) this;
            if (callbackProxy != null) {
                unusedAppRestrictions.isPermissionRevocationEnabledForApp(callbackProxy);
                return true;
            }
            return true;
        }
    }
}
