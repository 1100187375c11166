package media

import java.io.File

/**
 * One row of the media index as MediaFileLoader reads it. dateModified is in seconds, duration in
 * milliseconds; type is 1 for a video and 2 for a picture.
 */
data class MediaFile(
    @JvmField val id: Long,
    @JvmField val file: File,
    @JvmField val duration: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val size: Long,
    @JvmField val dateModified: Long,
    @JvmField val type: Int,
    @JvmField val rotation: Int = 0,
    @JvmField val bitrate: Int = 0,
) {
    /** A picture: no duration. */
    constructor(id: Long, file: File, width: Int, height: Int, size: Long, dateModified: Long) :
        this(id, file, 0L, width, height, size, dateModified, 2)
}
