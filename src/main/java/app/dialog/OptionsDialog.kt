package app.dialog

import android.content.Context
import androidx.appcompat.app.e_2
import app.binding.OptionsDialogBinding
import app.dispatch.ClickDispatcher
import carbon.widget.h0_2
import carbon.widget.i0_2
import carbon.widget.l_2
import carbon.widget.u0_2
import picker.FilePickerItem
import share.ShareItem

/**
 * Each option's click handler is built with this dialog, which exposes payload and helper as
 * public fields.
 */
class OptionsDialog(context: Context?, @JvmField val payload: ShareItem?) :
    e_2(context, 2132083367) {

    lateinit var binding: OptionsDialogBinding

    @JvmField
    var helper: FilePickerItem? = null

    init {
        binding = OptionsDialogBinding.inflate(layoutInflater)
        with(binding) {
            c(root)
            firstOption.setOnClickListener(l_2(this@OptionsDialog, 3))
            secondOption.setOnClickListener(h0_2(this@OptionsDialog, 1))
            thirdOption.setOnClickListener(i0_2(this@OptionsDialog, 1))
            fourthOption.setOnClickListener(u0_2(this@OptionsDialog, 3))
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
