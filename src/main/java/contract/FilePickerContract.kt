/*
 * Its single method receives the picker item behind the tapped picture.
 */
package contract

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** A tap on the picture shown by the image viewer. */
interface FilePickerContract {
    fun onItemSelected(item: FilePickerItem)
}
