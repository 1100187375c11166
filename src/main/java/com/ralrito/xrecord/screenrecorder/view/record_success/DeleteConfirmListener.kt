/*
 * A confirm-dialog listener that deletes the success screen's recording; cancel and dismiss do
 * nothing.
 */
package com.ralrito.xrecord.screenrecorder.view.record_success

import app.dialog.DialogListener

class DeleteConfirmListener(
    val activity: RecordSuccessActivity
) : DialogListener {

    /**
     * Delete deletes the recording only when fileId is set.
     */
    override fun onConfirm() {
        activity.fileId?.let { activity.deleteVideo(it) }
    }

    override fun onCancel() {}

    override fun onDismiss() {}
}
