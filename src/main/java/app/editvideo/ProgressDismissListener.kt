package app.editvideo

import androidx.appcompat.widget.j_2
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import app.dialog.DialogListener

public class ProgressDismissListener(
  private val activity: EditVideoActivity
) : DialogListener {
  public override fun onDismiss(): Unit {
  }

  /**
   * Releases any running session before handling the progress layout, then returns the activity to
   * state 1.
   */
  public override fun onCancel(): Unit {
    activity.viewModel.releaseSessions()
    j_2.m(activity.binding.layoutProgress)
    activity.state = 1
  }

  public override fun onConfirm(): Unit {
  }
}
