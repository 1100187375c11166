/*
 * Runs an action chosen by kind. Only kind 0 acts: it closes an EditAudioFragment's showing
 * loading dialog unless the activity given as extra is destroyed. Every other kind changes no
 * state.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Pair;
import admob.EditAudioFragment;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchRunnable(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                EditAudioFragment fragment = ((EditAudioFragment) target);
                Context context = ((Context) extra);
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    // extra is typed as Context but must be an Activity here, or the cast throws
                    // ClassCastException.
                    if (!((Activity) context).isDestroyed()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
            }
            case 1 -> { }
            case 2 -> {
                Pair pair = (Pair) extra;
            }
            case 3 -> { }
            default -> { }
        }
    }
}
