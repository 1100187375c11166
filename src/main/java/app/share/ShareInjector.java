package app.share;

import androidx.annotation.NonNull;

import com.ralrito.xrecord.screenrecorder.view.share.Hilt_ShareActivity;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

import app.activity.ActivityInjectionCallback;

public final class ShareInjector implements ActivityInjectionCallback {

    @NonNull
    public final Hilt_ShareActivity activity;

    /** Hilt_ShareActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public ShareInjector(@NonNull Hilt_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        // Setting the flag first makes prepareShare run at most once per activity.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements ShareActions.
            ShareActions actions = (ShareActions) activity.generatedComponent();
            // the activity is required to be a ShareActivity
            ShareActivity shareActivity = (ShareActivity) activity;
            actions.prepareShare();
        }
    }

}
