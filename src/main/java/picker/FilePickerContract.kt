/*
 * Click and remove each carry the chosen FilePickerItem of the tapped strip entry.
 */
package picker

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Taps on the strip of chosen files of the multi-file picker. */
interface FilePickerContract {
    fun onItemClicked(item: FilePickerItem)
    fun onItemRemoved(item: FilePickerItem)
}
