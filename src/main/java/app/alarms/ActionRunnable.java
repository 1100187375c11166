package app.alarms;

import android.util.Log;

import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCollapseView;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 to 2 pick their own cases, and any other value does nothing. target must match the
 * type cast in that case.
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
                return;
            case 1:
                return;
            case 2:
                FloatingCollapseView view = (FloatingCollapseView) this.target;
                int defaultValue = FloatingCollapseView.defaultValue;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // 0 is View.VISIBLE, so the opacity icon is shown only while the view is visible.
                if (view.getVisibility() == 0) {
                    Log.i(view.getLogTag(), "Auto show opacity icon");
                    view.showOpacity();
                    return;
                }
                return;
        }
    }
}
