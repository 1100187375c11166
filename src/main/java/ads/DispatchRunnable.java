package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Pair;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

/**
 * Any kind outside 0–3 is routed to the spherical surface view, so target and extra must fit that
 * branch.
 */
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
                    // extra is typed as Context but must be an Activity, or the cast throws.
                    if (!((Activity) context).isDestroyed()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
            }
            case 1 -> com.applovin.exoplayer2.b.g_2.a.j(((com.applovin.exoplayer2.b.g_2.a) target), ((Exception) this.extra));
            case 2 -> {
                MediaSourceList.a listener = (MediaSourceList.a) this.target;
                Pair pair = (Pair) extra;
                // The pair must hold an Integer and a MediaPeriodId. A null first throws when
                // unboxed.
                listener.this$0.h.onDrmKeysLoaded(((Integer) pair.first), ((MediaSource.MediaPeriodId) pair.second));
            }
            // Requires extra to be a DrmSessionEventListener.
            case 3 -> DrmSessionEventListener.EventDispatcher.c(((DrmSessionEventListener.EventDispatcher) target), ((DrmSessionEventListener) extra));
            default -> SphericalGLSurfaceView.a(((SphericalGLSurfaceView) target), ((SurfaceTexture) extra));
        }
    }
}
