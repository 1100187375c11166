package app.alarms;

import androidx.lifecycle.s_2;
import androidx.work.impl.background.systemalarm.c_2;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

import internal.Intrinsics;

import app.share.ShareRequest;
import app.share.ShareViewModel;

/**
 * kind picks the action: 0 and 1 have their own cases, and any other value runs the share view
 * model case. target must have the type its case casts to, or run throws ClassCastException.
 */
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
                c_2.c((c_2) this.target);
                return;
            case 1:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) this.target);
                return;
            // Passes INITIAL_REQUEST to requests.
            default:
                ShareViewModel viewModel = (ShareViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                s_2<ShareRequest> requests = viewModel.requests;
                ShareRequest.Companion companion = ShareRequest.Companion;
                requests.i(ShareRequest.INITIAL_REQUEST);
                return;
        }
    }
}
