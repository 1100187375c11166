/*
 * Turns user drags on the share screen's slider into a position event on the video view model, and
 * shows that position in the duration text.
 */
package app.share;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

import app.locale.TimeUtil;
import compress.CompressVideoState;

public final class ShareSliderListener implements Slider.OnChangeListener {

    @NonNull
    public final ShareActivity activity;

    public ShareSliderListener(@NonNull ShareActivity _this) {
        activity = _this;
    }

    @Override
    public final void onValueChange(@NonNull com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
        // Changes made from code are ignored, so they post no event and leave the text as it is.
        if (fromUser) {
            // The cast truncates toward zero, so a slider value of 1234.9 becomes position 1234.
            long newPosition = (long) value;
            MutableLiveData<CompressVideoState> events = activity.getVideoViewModel().events;
            events.setValue(new CompressVideoState(5, "", newPosition, null, null));
            activity.binding.durationText.setText(TimeUtil.INSTANCE.formatDurationWithTenths(newPosition));
        }
    }
}
