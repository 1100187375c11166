/*
 * Reuses FilePickerAdapter's grid and binding and only swaps in a Listener that forwards taps to
 * returnSelectedItem and long presses to showFileInfo on the contract.
 */
package filepicker

import android.content.Context
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType

/** The single-file picker's grid: a tap returns the file, a long press shows a video's file-info sheet. */
class FilePickerAdapter2(context: Context, items: ArrayList<FilePickerItem>, fileType: FileType, contract: FilePickerContract) :
    FilePickerAdapter(context, items, fileType, object : Listener {
        override fun toggleSelection(item: FilePickerItem) = contract.returnSelectedItem(item)
        override fun openItem(item: FilePickerItem) = contract.showFileInfo(item)
    })
