/*
 * Holds one of several delayed actions, chosen by kind. Kind 0 closes an EditAudioFragment's
 * loading dialog; AdTaskRunnable and SplashShowRunnable post it 1500 ms after the splash
 * continues. The compression branch publishes a new CompressVideoState carrying the output path to
 * the presenter's state. Kinds 1 and 2 change no state.
 */
package ads;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import admob.EditAudioFragment;

import compress.CompressVideoPresenter;
import compress.CompressVideoState;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any kind other than 0–2 takes the compression branch, which needs a CompressVideoPresenter target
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
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    // The post can run after the activity passed as extra has been destroyed, so
                    // the dismiss is skipped in that case.
                    if (!mActivity.isDestroyed()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
            }
            case 1 -> {
                Pair pair = (Pair) extra;
            }
            case 2 -> { }
            default -> {
                CompressVideoPresenter controller = ((CompressVideoPresenter) target);
                String outputPath = ((String) extra);
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
                // Observers of state receive a new CompressVideoState built from the constant 9,
                // an empty string, the output path and two nulls.
                controller.state.setValue(new CompressVideoState(9, "", outputPath, null, null));
            }
        }

    }
}
