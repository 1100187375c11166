/*
 * Builds ACTION_SEND intents from media-store content URIs and launches them through the system
 * chooser: one stream for a single file, a list of streams for several.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** Sends listed files to other apps through the system chooser, by their media index entries. */
object ShareUtil {
    fun shareMedia(context: Context, items: List<FilePickerItem>) {
        val uris = ArrayList(items.mapNotNull { it.uri })
        // An empty item list, or one with no URIs, returns without opening anything.
        if (uris.isEmpty()) return
        val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.type = if (items.all { it.type == 2 }) "image/*" else if (items.all { it.type == 1 }) "video/*" else "*/*"
        // Grants the chosen app read access to the streamed content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/** Sends this video to other apps through the system chooser. */
fun Uri.shareFile(context: Context) {
    val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, this).setType("video/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
