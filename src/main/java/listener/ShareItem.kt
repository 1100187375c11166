/*
 * Only the first four actions must be implemented. Compress, rename, click and delete default to
 * doing nothing, so calling one of them on an implementer that skips it has no effect and raises
 * no error.
 */
package listener

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/**
 * What can be done with a listed or just captured file. The recording service and the video tab
 * take these actions; the file lists and the screenshot popup call them.
 */
interface ShareItem {
    /** Plays the video or shows the picture. */
    fun openItem(item: FilePickerItem)
    fun onEditItem(item: FilePickerItem)
    fun shareItem(item: FilePickerItem)
    /** Asks before deleting. */
    fun onDeleteRequest(item: FilePickerItem)
    fun compressVideo(item: FilePickerItem) {}
    fun showRenameDialog(item: FilePickerItem) {}
    fun onItemClick(item: FilePickerItem) {}
    fun onItemDelete(item: FilePickerItem) {}
}
