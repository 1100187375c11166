package app.compress;

import android.content.Intent;
import android.view.View;

import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity;
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView;
import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity;

import cydarel.PickVideoFragment;
import itemoptions.ItemOptionsDialog;
import app.lanvivex.SettingsDialog;

/**
 * action selects the target type: 0 is the compress activity, 1 the pick fragment, 2 the floating
 * view, 3 the single-file picker, 4 the settings dialog, and any other value an item options
 * dialog.
 */
public final class MultiClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				// A click on step 1 only advances to step 2 and changes the views. A click on any
				// other step starts compression.
				if (activity.step == 1) {
					androidx.appcompat.widget.j_2.m(activity.binding.imgBtnBack);
					androidx.appcompat.widget.j_2.A(activity.binding.linearResolutionFps);
					activity.step = 2;
				} else {
					activity.startCompression();
				}
				break;
			}
			case 1: {
				final PickVideoFragment fragment = (PickVideoFragment) this.target;
				// The view model is notified before the picker is launched.
				fragment.getViewModel().onOpenFilePicker();
				final Intent intent = new Intent(fragment.requireContext(), FilePickerActivity.class);
				fragment.filePickerLauncher.a(intent);
				break;
			}
			case 2: {
				final FloatingExpandView floatingView = (FloatingExpandView) this.target;
				floatingView.listener.onHomeClick();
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
				// The picker gets the resolution list, the label showing the current value, and
				// the RESOLUTION type.
				dialog.showOptionPicker(title, dialog.binding.tvResolutionValue, dialog.resolutions, SettingsDialog.SettingType.RESOLUTION);
				break;
			}
			// Any unlisted action expects an ItemOptionsDialog, and the callback runs before
			// dismissal.
			default: {
				final ItemOptionsDialog dialog = (ItemOptionsDialog) this.target;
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
