package com.ralrito.xrecord.screenrecorder.view.record_success

import app.dialog.DialogListener

class RecordSuccessAdListener(
    val activity: RecordSuccessActivity
) : DialogListener {

    override fun onConfirm() {}

    /**
     * Cancel deletes the recording only when fileId is set.
     */
    override fun onCancel() {
        activity.fileId?.let { activity.deleteVideo(it) }
    }

    override fun onDismiss() {}
}
