/*
 * Multi-purpose callback holding an owner object and a kind value, and casting the owner to
 * whatever each interface method needs. It deletes a recorded video after a confirmed activity
 * result, turns per-item progress into an overall percentage for image-to-video conversion, sets a
 * 1 to 0 fade on an animator, forwards audio attributes to player listeners when kind is 1, and
 * builds relative corner sizes. Only the player event path reads kind; every other method depends
 * on the owner's type alone.
 */
package app.animation;

import android.graphics.RectF;

import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity;

import app.media.convert.ImagesToVideosHelper;
import progress.ProgressEvent;
import progress.ProgressListener;

import java.util.HashMap;
import java.util.Map;

public final class ResultHandler implements AnimatorSetup, ListenerSet.Event, ShapeAppearanceModel.CornerSizeUnaryOperator, ProgressListener, androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    public ResultHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.activity.result.a
    public final void onActivityResult(ActivityResult obj) {
        RecordSuccessActivity recordSuccessActivity = (RecordSuccessActivity) this.owner;
        // Result code -1 is Activity.RESULT_OK, so a cancelled result never deletes anything. A
        // null file id also skips deletion.
        if (((ActivityResult) obj).getResultCode() == -1) {
            Number number = recordSuccessActivity.getFileId();
            if (number != null) {
                recordSuccessActivity.deleteVideo(number.longValue());
            }
        }
    }

    @Override // ProgressListener
    public final void onProgressUpdate(ProgressEvent event) {
        ImagesToVideosHelper imagesToVideosHelper = (ImagesToVideosHelper) this.owner;
        HashMap<Long, Float> map = imagesToVideosHelper.volumes;
        Long l2 = event.itemId;
        // Each item gets an equal share of 100 percent; with 4 items, each share is 25.
        float size = 100.0f / imagesToVideosHelper.durations.size();
        float f = event.elapsed;
        Object obj = imagesToVideosHelper.durations.get(event.itemId);
        // The stored value is the item's elapsed fraction times its share; for example, elapsed 3
        // of duration 6 with 4 items gives 0.5 * 25 = 12.5. The map overwrites earlier values per
        // item id, so repeated events never double count.
        map.put(l2, Float.valueOf((f / ((Number) obj).floatValue()) * size));
        float f2 = 0.0f;
        for (Map.Entry<Long, Float> entry : imagesToVideosHelper.volumes.entrySet()) {
            f2 += entry.getValue().floatValue();
        }
        // The sum over all items is truncated to a whole percent; items 12.5 + 25 give 37.
        int i2 = (int) f2;
        // The message is sent only when the percent rises past the last one sent, so it never goes
        // backwards or repeats. Values of 100 and above are never sent, so the listener sees at
        // most 99%.
        if (i2 <= imagesToVideosHelper.currentIndex || i2 < 0 || i2 >= 100) {
            return;
        }
        imagesToVideosHelper.currentIndex = i2;
        imagesToVideosHelper.listener.onMessage(i2 + "%");
    }

    @Override // AnimatorSetup
    public final void prepare() {
        ViewValueAnimator animator = (ViewValueAnimator) this.owner;
        animator.setFloatValues(1.0f, 0.0f);
        animator.setDuration(500L);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only kind 1 does anything; every other kind ignores the event.
        switch (this.kind) {
            case 1:
                AudioAttributes audioAttributes = (AudioAttributes) this.owner;
                Player.Listener listener = (Player.Listener) obj;
                listener.onAudioAttributesChanged(audioAttributes);
                break;
            default:
                break;
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        RectF rectF = (RectF) this.owner;
        // The corner size is scaled against the owner rectangle.
        return RelativeCornerSize.createFromCornerSize(rectF, cornerSize);
    }
}
