package app.dialog

import android.content.Context
import androidx.appcompat.app.e_2
import androidx.appcompat.widget.j_2
import app.R
import app.binding.FourLabelBinding

class ConfirmDialog(
    context: Context, titleText: String?, infoText: String,
    operationText: String?, cancelText: String?, @JvmField val callback: DialogListener?
) :
    e_2(context, R.style.CenterDialog) {

    /**
     * This passes an empty infoText, so tvContent gets no text and goes to j_2.m.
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
        c(binding.root)
        with(binding) {
            tvTitle.text = titleText
            if (infoText.isEmpty()) {
                j_2.m(tvContent)
            } else {
                tvContent.text = infoText
            }
            btnPositive.text = operationText
            btnNegative.text = cancelText
            cancel()
            // The buttons only notify the callback and never close the dialog themselves.
            btnPositive.setOnClickListener { callback?.onConfirm() }
            btnNegative.setOnClickListener { callback?.onCancel() }
            // This fires on every dismissal, including one that follows onConfirm or onCancel.
            setOnDismissListener { callback?.onDismiss() }
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
