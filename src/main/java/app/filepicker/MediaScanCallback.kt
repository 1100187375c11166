/*
 * Takes the media-store id from the last path segment of the scanned Uri and copies it into the
 * FilePickerItem at a fixed position in the fragment's videos list. The update happens once the
 * scan finishes.
 */
package app.filepicker

import android.media.MediaScannerConnection
import android.net.Uri
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

class MediaScanCallback(val fragment: VideoFragment, val position: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri) {
        val videoId = uri.lastPathSegment
        if (videoId != null) {
            (fragment.videos[position] as FilePickerItem).id = videoId.toLong()
        }
    }
}
