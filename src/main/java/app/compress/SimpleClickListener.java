/*
 * Handles close-style clicks by action code. 0 finishes the compress activity, 1 hides the
 * floating expand view through its listener, and 2 dismisses the settings dialog. Any other value
 * runs the item options dialog's primary action and then dismisses it.
 */
package app.compress;

import android.view.View;

import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView;

import itemoptions.ItemOptionsDialog;
import app.lanvivex.SettingsDialog;

public final class SimpleClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				activity.finish();
				break;
			}
			case 1: {
				final FloatingExpandView floatingView = (FloatingExpandView) this.target;
				floatingView.listener.onHide();
				break;
			}
			case 2: {
				final SettingsDialog dialog = (SettingsDialog) this.target;
				dialog.dismiss();
				break;
			}
			default: {
				final ItemOptionsDialog dialog = (ItemOptionsDialog) this.target;
				// The callback receives the item while the dialog is still open.
				dialog.callback.onPrimaryAction(dialog.item);
				dialog.dismiss();
				break;
			}
		}
	}

	public SimpleClickListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
}
