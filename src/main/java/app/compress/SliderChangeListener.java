/*
 * Reacts to user slider moves on two screens. Action 0 treats the value as a playback position,
 * pushing a new CompressVideoState with that position into the compress presenter and showing the
 * formatted time. Any other action treats the value as a volume percentage on the edit screen. It
 * applies that volume to every video when the apply-all checkbox is ticked, otherwise to the
 * selected video only, then republishes the selected video.
 */
package app.compress;

import android.util.Log;

import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;

import app.cydarel.EditVolumeFragment;
import app.editvideo.EditVideoViewModel;
import app.locale.TimeUtil;
import compress.CompressVideoPresenter;
import compress.CompressVideoState;
import video.model.EditVideoItem;

public final class SliderChangeListener implements Slider.OnChangeListener {
	public final int action;
	public final Object target;

	@Override
	public final void onValueChange(final Slider slider, final float n, final boolean b) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				// Only changes with b true, meaning made by the user, are handled, so moving the
				// slider from code does not feed back into the presenter.
				if (b) {
					Log.i(android.support.v4.media.c_2.d(new StringBuilder(), activity.getTag(), " on change value"), String.valueOf(n));
					final CompressVideoPresenter viewModel = activity.getViewModel();
					// The float is truncated, so 1234.7 becomes 1234, and that one value drives
					// both the new state and the time label.
					final long position = (long) n;
					viewModel.state.setValue(new CompressVideoState(5, "", Long.valueOf(position), null, null));
					activity.binding.tvCurrentTime.setText(TimeUtil.INSTANCE.formatDuration(position));
				}
				break;
			}
			default: {
				final EditVolumeFragment fragment = (EditVolumeFragment) this.target;
				if (b) {
					Log.i(fragment.getTag() + " on change value", String.valueOf(n));
					// Truncation means 49.9 shows as 49% and sets volume 49.
					final int percent = (int) n;
					fragment.getBinding().subtitleText.setText(percent + "%");
					Log.i("tag", "is checked: " + fragment.getBinding().cbApplyAll.isChecked());
					final EditVideoViewModel viewModel = fragment.getViewModel();
					// Apply to every video or only to the selected one
					if (fragment.getBinding().cbApplyAll.isChecked()) {
						for (final EditVideoItem item : viewModel.videos) {
							item.setVolume(percent);
						}
					} else {
						// currentSelectedVideo must be a valid index into videos, or get throws.
						viewModel.videos.get(viewModel.currentSelectedVideo).setVolume(percent);
					}
					// Runs once after either branch, not once for each item in apply-all mode.
					viewModel.publishSelectedVideo();
				}
				break;
			}
		}
	}

	public SliderChangeListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
}
