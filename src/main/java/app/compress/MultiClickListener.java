/*
 * Routes a click to one of several screens, chosen by the action code fixed at construction. Each
 * case casts target to its own type, so a target that does not match its action throws
 * ClassCastException on click. On the compress screen the click toggles between opening the
 * resolution panel and leaving. From the main controls it opens the resolution/fps panel, and from
 * any other state it shows the exit interstitial.
 */
package app.compress;

import utils.ViewExtKt;
import ads.AdManager;
import com.ralrito.xrecord.screenrecorder.base.BaseActivity;
import compress.CompressVideoState;
import android.view.View;

import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView;
import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity;

import itemoptions.ItemOptionsDialog;
import app.lanvivex.SettingsDialog;

/**
 * action selects the target type: 0 is the compress activity, 2 the floating view, 3 the
 * single-file picker, 4 the settings dialog, and any other value an item options dialog (the
 * multi-file picker is started by EditFragment).
 */
public final class MultiClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				// Only from the main controls is the back button hidden and the resolution/fps row
				// shown. The new state is recorded, so the next click takes the ad branch unless
				// the state is changed elsewhere.
				if (activity.getUiState() == CompressVideoState.TYPE_SHOW_MAIN_CONTROLS) {
					ViewExtKt.toGone(activity.binding.imgBtnBack);
					ViewExtKt.toVisible(activity.binding.linearResolutionFps);
					activity.setUiState(CompressVideoState.TYPE_SHOW_RESOLUTION_VIEW);
				} else {
					// ExitAdCallback is handed the activity, so whatever follows the ad runs
					// against this same activity.
					AdManager.getInstance().showInterstitial(activity, BaseActivity.Companion.getExitAd(), new CompressVideoActivity.ExitAdCallback(activity));
				}
				break;
			}
			case 2: {
				final FloatingExpandView floatingView = (FloatingExpandView) this.target;
				floatingView.listener.onShow();
				break;
			}
			case 3: {
				final OneFilePickerActivity activity = (OneFilePickerActivity) this.target;
				activity.finish();
				break;
			}
			case 4: {
				final SettingsDialog dialog = (SettingsDialog) this.target;
				// R.string.resolution
				final String title = dialog.getContext().getString(2132017614);
				dialog.showPicker(title, dialog.binding.tvResolutionValue, dialog.getResolutions(), SettingsDialog.SettingType.RESOLUTION);
				break;
			}
			default: {
				final ItemOptionsDialog dialog = (ItemOptionsDialog) this.target;
				// The secondary action receives the dialog's item while the dialog is still open,
				// and dismiss comes after.
				dialog.callback.onSecondaryAction(dialog.item);
				dialog.dismiss();
				break;
			}
		}
	}

	public MultiClickListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
}
