/*
 * A media item model whose type and uri are derived from path and id instead of being passed in.
 * type is fixed at construction from the MIME type guessed from the file name, so changing path
 * later does not change it. uri is rebuilt on every read from id and type.
 */
package com.ralrito.xrecord.screenrecorder.model.file_picker

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import java.net.URLConnection
import java.util.Calendar

/**
 * A video or picture as the lists, pickers and players pass it, also as Gson JSON between screens
 * (every parameter has a default, so Gson builds it through the no-argument constructor).
 * Durations are in milliseconds. type is 1 for a video and 2 for a picture, taken from the file
 * name.
 */
data class FilePickerItem @JvmOverloads constructor(
    @JvmField var id: Long = 0L,
    @JvmField var path: String = "",
    @JvmField val duration: Long = 0L,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    @JvmField val size: Long = 0L,
    @JvmField val date: Calendar = Calendar.getInstance(),
    @JvmField val bitrate: Int = 0,
    @JvmField var index: Int = 0,
    @JvmField val rotation: Int = 0,
    @JvmField var position: Int = 0,
    @JvmField var selectionOrder: Int = 0,
) {
    /**
     * guessContentTypeFromName looks only at the extension: shot.png maps to image/png and gives
     * type 2, while shot.mp4, an unknown extension or an empty path all give type 1.
     */
    @JvmField
    val type: Int =
        if (URLConnection.guessContentTypeFromName(path)?.startsWith("image/") == true) 2 else 1

    /** The media index entry of the file; not stored, so Gson leaves it out. */
    val uri: Uri?
        get() = ContentUris.withAppendedId(
            if (type == 1) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            id
        )
}
