/*
 * Runnable whose kind picks an action. Kinds 0 and 1 return at once. Any other kind treats target
 * as a ShareViewModel and resets its requests LiveData to the initial share request.
 */
package app.alarms;

import androidx.lifecycle.MutableLiveData;


import kotlin.jvm.internal.Intrinsics;

import app.share.ShareRequest;
import app.share.ShareViewModel;

public final class DelegateRunnable implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;

    public final Object target;

    public DelegateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                // target must be a ShareViewModel here, or the cast throws ClassCastException.
                ShareViewModel viewModel = (ShareViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                MutableLiveData<ShareRequest> requests = viewModel.requests;
                ShareRequest.Companion companion = ShareRequest.Companion;
                // LiveData.setValue must be called on the main thread, so this runnable has to run
                // there.
                requests.setValue(ShareRequest.INITIAL_REQUEST);
                return;
        }
    }
}
