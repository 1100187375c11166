/*
 * Builds its view in init, so the rows are wired as soon as the dialog is constructed; showing it
 * is still up to the caller.
 */
package itemoptions

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.compress.MultiClickListener
import app.compress.SettingsClickListener
import app.compress.SimpleClickListener
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import java.io.File

/**
 * Options of one video: share (primary), rename (secondary) and delete (tertiary). Each row hands
 * the item to callback and closes the dialog.
 */
class ItemOptionsDialog(context: Context, @JvmField val item: FilePickerItem, @JvmField val callback: Callback) :
    Dialog(context) {

    interface Callback {
        fun onPrimaryAction(item: FilePickerItem)
        fun onSecondaryAction(item: FilePickerItem)
        fun onTertiaryAction(item: FilePickerItem)
    }

    init {
        // Inflated with no parent; setContentView then makes it the dialog's content.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_options, null)
        setContentView(view)
        // Only the file's name is shown, not its folder.
        view.findViewById<TextView>(R.id.option_title).text = File(item.path).name
        // All three rows get this dialog and OPTION_ACTION, so only the listener class tells
        // share, rename and delete apart.
        view.findViewById<TextView>(R.id.option_share).setOnClickListener(SimpleClickListener(this, OPTION_ACTION))
        view.findViewById<TextView>(R.id.option_rename).setOnClickListener(MultiClickListener(this, OPTION_ACTION))
        view.findViewById<TextView>(R.id.option_delete).setOnClickListener(SettingsClickListener(this, OPTION_ACTION))
    }

    companion object {
        /** The listeners' action for an options dialog: none of their listed ones. */
        const val OPTION_ACTION = 9
    }
}
