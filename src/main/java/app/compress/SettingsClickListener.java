/*
 * Handles clicks by action code. 0 shows an interstitial on the compress screen and pauses
 * playback, 1 opens the volume editor, and 2 opens the settings dialog's fps picker. Any other
 * value runs the item options dialog's tertiary action. The target must be of the type its case
 * casts to.
 */
package app.compress;

import android.view.View;

import com.ralrito.xrecord.screenrecorder.base.BaseActivity;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;

import ads.AdManager;
import app.cydarel.EditVolumeFragment;
import itemoptions.ItemOptionsDialog;
import app.lanvivex.SettingsDialog;

public final class SettingsClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				AdManager.getInstance().showInterstitial(activity, BaseActivity.Companion.getInterstitialAdUnit(), new CompressVideoActivity.ExitAdCallback(activity));
				// Pausing happens as soon as showInterstitial returns, independent of the ad
				// callback.
				activity.pausePlayback();
				break;
			}
			case 1: {
				final EditVolumeFragment fragment = (EditVolumeFragment) this.target;
				fragment.getEditVideoActivity().showVolumeFragment();
				break;
			}
			case 2: {
				final SettingsDialog dialog = (SettingsDialog) this.target;
				// R.string.tv_setting_fps
				final String title = dialog.getContext().getString(2132017689);
				dialog.showPicker(title, dialog.binding.tvFpsValue, dialog.getFrameRates(), SettingsDialog.SettingType.FPS);
				break;
			}
			default: {
				final ItemOptionsDialog dialog = (ItemOptionsDialog) this.target;
				// The tertiary action gets the item before the dialog closes.
				dialog.callback.onTertiaryAction(dialog.item);
				dialog.dismiss();
				break;
			}
		}
	}

	public SettingsClickListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
}
