package app.allowpopup;

import androidx.annotation.NonNull;

import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity;
import com.ralrito.xrecord.screenrecorder.view.allow_popup.Hilt_AllowPopupActivity;

import app.activity.ActivityInjectionCallback;

public final class AllowPopupInjector implements ActivityInjectionCallback {

    @NonNull
    public final Hilt_AllowPopupActivity activity;

    /** Hilt_AllowPopupActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public AllowPopupInjector(@NonNull Hilt_AllowPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        // The flag is set before the callback, so repeated inject() calls run onInjected at most
        // once.
        if (!injected) {
            injected = true;
            // generatedComponent() must implement AllowPopupEntryPoint, otherwise this cast throws
            // ClassCastException.
            AllowPopupEntryPoint entryPoint = (AllowPopupEntryPoint) activity.generatedComponent();
            // the activity is required to be an AllowPopupActivity
            AllowPopupActivity allowPopupActivity = (AllowPopupActivity) activity;
            entryPoint.onInjected();
        }
    }
}
