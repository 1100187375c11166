package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.binding.OptionsDialogBinding
import app.dispatch.ClickDispatcher
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import listener.ShareItem

/**
 * The screenshot popup: open, edit, share and delete act on helper through payload, then close
 * it; the fifth option's handler is built with this dialog, which exposes payload and helper as
 * public fields.
 */
class OptionsDialog(context: Context?, @JvmField val payload: ShareItem?) :
    AlertDialog(context!!, 2132083367) {

    lateinit var binding: OptionsDialogBinding

    @JvmField
    var helper: FilePickerItem? = null

    init {
        binding = OptionsDialogBinding.inflate(layoutInflater)
        with(binding) {
            setView(root)
            firstOption.setOnClickListener { helper?.let { payload?.openItem(it); dismiss() } }
            secondOption.setOnClickListener { helper?.let { payload?.onEditItem(it); dismiss() } }
            thirdOption.setOnClickListener { helper?.let { payload?.shareItem(it); dismiss() } }
            fourthOption.setOnClickListener { helper?.let { payload?.onDeleteRequest(it); dismiss() } }
            fifthOption.setOnClickListener(ClickDispatcher(this@OptionsDialog, 1))
        }
    }

    /**
     * super already cancels a cancelable dialog. dismiss() also closes it when it is not
     * cancelable.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
