package ads;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import app.compress.CompressController;
import app.compress.CompressResult;

import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import gf.Intrinsics;

/**
 * Any kind other than 0–2 takes the compression branch, which needs a CompressController target
 * and a String extra.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DelayedTaskRunnable(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                EditAudioFragment fragment = ((EditAudioFragment) target);
                AppCompatActivity mActivity = (AppCompatActivity) extra;
                // Dismisses only a dialog that is still showing, and only while the activity is
                // alive.
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    if (!mActivity.isDestroyed()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
            }
            case 1 -> {
                MediaSourceList.a listener = (MediaSourceList.a) target;
                Pair pair = (Pair) extra;
                // The pair must hold an Integer and a MediaPeriodId. A null first throws when
                // unboxed.
                listener.this$0.h.onDrmKeysRestored(((Integer) pair.first), ((MediaSource.MediaPeriodId) pair.second));
            }
            case 2 -> DrmSessionEventListener.EventDispatcher.d(((DrmSessionEventListener.EventDispatcher) target), ((DrmSessionEventListener) extra));
            default -> {
                CompressController controller = ((CompressController) target);
                String outputPath = ((String) extra);
                Intrinsics.f(controller, "this$0");
                Intrinsics.f(outputPath, "$outputPath");
                CompressResult.Factory factory = CompressResult.factory;
                // Publishes a result carrying outputPath to the controller's result holder.
                controller.result.i(new CompressResult(9, "", outputPath, null, 24));
            }
        }

    }
}
