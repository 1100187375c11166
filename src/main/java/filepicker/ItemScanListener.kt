/*
 * Updates the held item in place once the scan finishes.
 */
package filepicker

import android.media.MediaScannerConnection
import android.net.Uri
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** After a renamed video is scanned, gives its item the id of its new media index entry. */
class ItemScanListener(private val item: FilePickerItem) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // Media store URIs end in the row id; without a uri or a numeric last segment, the id
        // stays as it was.
        uri?.lastPathSegment?.toLongOrNull()?.let { item.id = it }
    }
}
