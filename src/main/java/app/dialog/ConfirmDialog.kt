/*
 * Builds a centered confirmation dialog from an inflated four-label layout, filling the title,
 * optional message and two button labels, then wiring both buttons and the dismiss event to an
 * optional DialogListener. A confirm tap therefore reaches the listener as onConfirm followed by
 * onDismiss, because dismiss() fires the dismiss listener.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import utils.toGone
import com.ralrito.xrecord.screenrecorder.R
import app.binding.FourLabelBinding

class ConfirmDialog(
    context: Context, titleText: String?, infoText: String,
    operationText: String?, cancelText: String?, @JvmField val callback: DialogListener?
) :
    AlertDialog(context, R.style.CenterDialog) {

    /**
     * This passes an empty infoText, so tvContent gets no text and is hidden.
     */
    constructor(
        context: Context,
        titleText: String?,
        operationText: String?,
        cancelText: String?,
        listener: DialogListener?
    ) : this(
        context, titleText, "", operationText, cancelText, listener
    )

    lateinit var binding: FourLabelBinding

    init {
        binding = FourLabelBinding.inflate(layoutInflater)
        setView(binding.root)
        with(binding) {
            tvTitle.text = titleText
            // An empty infoText hides the message view instead of leaving a blank line; null title
            // or button labels are set as empty text.
            if (infoText.isEmpty()) {
                tvContent.toGone()
            } else {
                tvContent.text = infoText
            }
            btnPositive.text = operationText
            btnNegative.text = cancelText
            cancel()
            // Each button notifies the callback, then closes the dialog.
            btnPositive.setOnClickListener { callback?.onConfirm(); dismiss() }
            btnNegative.setOnClickListener { callback?.onCancel(); dismiss() }
            setOnDismissListener { callback?.onDismiss() }
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
