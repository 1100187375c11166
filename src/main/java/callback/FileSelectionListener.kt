/*
 * A callback for a chosen row of the file-info sheet, passing the item and an int flag that names
 * the row.
 */
package callback

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** A row of the file-info sheet: the item with the row's flag (FileInfoDialog's NONE_FLAG, FLAG_*). */
interface FileSelectionListener {
    fun onFileSelected(item: FilePickerItem, flag: Int)
}
