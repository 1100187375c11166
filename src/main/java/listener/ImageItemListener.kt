/*
 * Implementers supply toggleControls and onItemRemoved; the inherited onItemSelected is routed to
 * toggleControls with the same item.
 */
package listener

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** The image viewer's screen: a tap on the shown picture toggles its controls. */
interface ImageItemListener : contract.FilePickerContract {
    fun toggleControls(item: FilePickerItem)
    fun onItemRemoved(item: FilePickerItem)

    override fun onItemSelected(item: FilePickerItem) = toggleControls(item)
}
