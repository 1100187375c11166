package app.alarms;

import android.util.Log;

import androidx.lifecycle.s_2;
import androidx.work.impl.background.systemalarm.c_2;

import com.google.android.exoplayer2.ui.o_2;
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCollapseView;

import internal.Intrinsics;

import app.share.ShareRequest;
import app.share.ShareViewModel;

/**
 * kind 0 to 2 pick their own cases, and any other value runs the share view model case. target
 * must match the type cast in that case.
 */
public final class ActionRunnable implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;

    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                c_2.c((c_2) this.target);
                return;
            case 1:
                ((o_2) this.target).m.start();
                return;
            case 2:
                FloatingCollapseView view = (FloatingCollapseView) this.target;
                int defaultValue = FloatingCollapseView.defaultValue;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // 0 is View.VISIBLE, so the opacity icon is shown only while the view is visible.
                if (view.getVisibility() == 0) {
                    Log.i(view.logTag, "Auto show opacity icon");
                    view.showOpacity();
                    return;
                }
                return;
            // Same target as DelegateRunnable's default case, but this one passes
            // FOLLOW_UP_REQUEST.
            default:
                ShareViewModel viewModel = (ShareViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                s_2<ShareRequest> requests = viewModel.requests;
                ShareRequest.Companion companion = ShareRequest.Companion;
                requests.i(ShareRequest.FOLLOW_UP_REQUEST);
                return;
        }
    }
}
