/*
 * Implemented by the single-file picker screen; FilePickerAdapter2 calls returnSelectedItem on a
 * tap and showFileInfo on a long press.
 */
package filepicker

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Taps on the files of the single-file picker: pick one, or a long press for a video's file-info sheet (play it from there). */
interface FilePickerContract {
    fun returnSelectedItem(item: FilePickerItem)
    fun openVideoPlayer(item: FilePickerItem)
    fun showFileInfo(item: FilePickerItem)
}
