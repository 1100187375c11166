/*
 * Feeds user moves of the compress screen's resolution slider into the presenter, storing the
 * value as selectedResolution and then refreshing.
 */
package app.compress;

import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;

import compress.CompressVideoPresenter;

public final class ResolutionSliderListener implements Slider.OnChangeListener {
	public final CompressVideoActivity activity;

	@Override
	public final void onValueChange(final Slider slider, final float n, final boolean b) {
		// b is the Slider's fromUser flag, so values set from code never trigger a refresh.
		if (b) {
			final CompressVideoPresenter viewModel = this.activity.getViewModel();
			// The value is truncated, so 720.9 becomes 720. It is assigned before
			// refresh is called.
			viewModel.selectedResolution = (int) n;
			viewModel.refresh();
		}
	}

	public ResolutionSliderListener(final CompressVideoActivity activity) {
		this.activity = activity;
	}
}
