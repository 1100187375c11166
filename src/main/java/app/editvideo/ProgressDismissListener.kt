package app.editvideo

import utils.toGone
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditViewState
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import app.dialog.DialogListener

public class ProgressDismissListener(
  private val activity: EditVideoActivity
) : DialogListener {
  public override fun onDismiss(): Unit {
  }

  public override fun onCancel(): Unit {
  }

  /**
   * Releases any running session before handling the progress layout, then returns the activity to
   * PLAYING.
   */
  public override fun onConfirm(): Unit {
    activity.viewModel.releaseSessions()
    activity.binding.layoutProgress.toGone()
    activity.state = EditViewState.PLAYING
  }
}
