package ads;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The video tab's delete-consent result: once the user allows it, the delete of the pending video
 * runs again. target is the VideoFragment; kind is not read.
 */
public final class DelegatingCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult o) {
        VideoFragment fragment = ((VideoFragment) target);

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK. Any other result leaves the video in place.
        if (((ActivityResult) o).getResultCode() == -1) {
            Number number = fragment.getPendingFileId();
            // With no id stored, nothing is deleted.
            if (number != null) {
                fragment.deleteFileById(number.longValue());
            }
        }
    }
}
