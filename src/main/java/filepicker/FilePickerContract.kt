package filepicker

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Taps on the files of the single-file picker: pick one, or play a video first. */
interface FilePickerContract {
    fun returnSelectedItem(item: FilePickerItem)
    fun openVideoPlayer(item: FilePickerItem)
}
