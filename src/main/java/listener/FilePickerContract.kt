/*
 * Two separate item events, click and open, each carrying the tapped FilePickerItem.
 */
package listener

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Taps on the pictures of the photo tab. */
interface FilePickerContract {
    fun onItemClick(item: FilePickerItem)
    fun onItemOpen(item: FilePickerItem)
}
