/*
 * Dispatches clicks by action code. 0 toggles compress-screen playback, 1 opens the volume editor,
 * 2 opens the settings dialog's encoder picker, and any other value passes the video fragment's
 * show and hide floating-tool views to two helpers. The target must be of the type its case casts
 * to.
 */
package app.compress;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment;

import app.cydarel.EditVolumeFragment;
import app.lanvivex.SettingsDialog;

public final class PlaybackClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		switch (this.action) {
			case 0: {
				final CompressVideoActivity activity = (CompressVideoActivity) this.target;
				final Player player = activity.exoPlayer;
				// The player's live state is read on every click, so one button pauses while
				// playing and resumes otherwise.
				if (player.isPlaying()) {
					activity.pausePlayback();
				} else {
					activity.resumePlayback();
				}
				break;
			}
			case 1: {
				final EditVolumeFragment fragment = (EditVolumeFragment) this.target;
				fragment.getEditVideoActivity().showVolumeFragment();
				break;
			}
			case 2: {
				final SettingsDialog dialog = (SettingsDialog) this.target;
				// R.string.tv_setting_encoder
				final String title = dialog.getContext().getString(2132017685);
				dialog.showPicker(title, dialog.binding.tvEncoderValue, dialog.getEncoders(), SettingsDialog.SettingType.ENCODER);
				break;
			}
			default: {
				final VideoFragment fragment = (VideoFragment) this.target;
				androidx.appcompat.widget.j_2.m(fragment.getBinding().imgViewShowFloatingTools);
				androidx.appcompat.widget.j_2.A(fragment.getBinding().imgViewHideFloatingTools);
				break;
			}
		}
	}

	public PlaybackClickListener(final Object target, final int action) {
		this.action = action;
		this.target = target;
	}
}
