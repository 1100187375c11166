/*
 * Reads image and video rows from the MediaStore external volume into MediaFile lists, newest
 * modification first. Each method selects rows whose DATA path begins with the given string, looks
 * up the needed columns by name once, and turns each cursor row into a MediaFile. Any exception is
 * caught and printed, and the method returns what it has collected so far. A null resolver fails
 * at the !! inside the try, which gives an empty list or null.
 */
package app.prefs

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import media.MediaFile
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Repository for MediaStore queries.
 *
 * Read-only: this class does NOT delete, rename, or modify any media. It only
 * reads the MediaStore index.
 */
class MediaFileLoader(@JvmField val resolver: ContentResolver?) {

    /**
     * From Android Q on, the URI is built for VOLUME_EXTERNAL. Older releases use the fixed
     * EXTERNAL_CONTENT_URI constant.
     */
    private val videoUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    @JvmField val imageUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * The order of this array does not matter, because the loops find each column by name with
     * getColumnIndexOrThrow.
     */
    private val videoProjection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DATE_MODIFIED
    )

    @JvmField val imageProjection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DATE_MODIFIED
    )

    private val minDurationSelection = MediaStore.Video.Media.DURATION + " >= ?"
    /**
     * Converting 0 minutes to milliseconds gives "0", so a "duration >= ?" filter built from these
     * admits any non-negative duration.
     */
    private val minDurationArgs = arrayOf(
        TimeUnit.MILLISECONDS.convert(0, TimeUnit.MINUTES).toString()
    )
    /**
     * Both orders sort by DATE_MODIFIED descending, so the first cursor row is the most recently
     * modified file.
     */
    private val sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
    @JvmField val dateSortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"

    /** Load every image stored in the given folder path (prefix-matched). */
    fun loadImagesInFolder(folder: String): ArrayList<MediaFile> {
        val images = ArrayList<MediaFile>()
        val selection = MediaStore.Images.Media.DATA + " like ?"
        // A plain LIKE prefix with no trailing separator. The folder "/sdcard/Pics" matches
        // "/sdcard/Pics/a.jpg" and also "/sdcard/Pics2/b.jpg". Any % or _ in the folder acts as a
        // wildcard.
        val selectionArgs = arrayOf("$folder%")
        try {
            // If query returns null, the ?.use block is skipped and the list stays empty. use
            // closes the cursor even when a read inside it throws.
            resolver!!.query(imageUri, imageProjection, selection, selectionArgs, dateSortOrder)?.use { cursor ->
                val columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val imagePath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val imageWidth = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                val imageHeight = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
                val imageSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                val imageDateModified = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(columnIndexID)
                    val path = cursor.getString(imagePath)
                    val w = cursor.getInt(imageWidth)
                    val h = cursor.getInt(imageHeight)
                    val size = cursor.getLong(imageSize)
                    val date = cursor.getLong(imageDateModified)
                    // The File is built from the DATA path string. Entries are appended in the
                    // cursor's newest-first order.
                    images += MediaFile(id, File(path), w, h, size, date)
                }
            }
        } catch (e: Exception) {
            // An exception thrown partway through the loop, such as a missing column, keeps the
            // rows added before it.
            e.printStackTrace()
        }
        return images
    }

    /** Load every video stored in the given folder path (prefix-matched). */
    fun loadVideosInFolder(folder: String): ArrayList<MediaFile> {
        val videos = ArrayList<MediaFile>()
        val selection = MediaStore.Video.Media.DATA + " like ?"
        // The same prefix matching as loadImagesInFolder, applied to the video DATA column.
        val selectionArgs = arrayOf("$folder%")
        try {
            resolver!!.query(videoUri, videoProjection, selection, selectionArgs, sortOrder)?.use { cursor ->
                val columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val videoPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val videoDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val videoWidth = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
                val videoHeight = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
                val videoSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val videoDateModified = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(columnIndexID)
                    val path = cursor.getString(videoPath)
                    val duration = cursor.getLong(videoDuration)
                    val w = cursor.getInt(videoWidth)
                    val h = cursor.getInt(videoHeight)
                    val size = cursor.getLong(videoSize)
                    val date = cursor.getLong(videoDateModified)
                    val contentUri: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    // Rows are appended newest-first, following sortOrder.
                    videos += MediaFile(id, File(path), duration, w, h, size, date, 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videos
    }

    /** Find the last video (in sort order) whose _DATA starts with [videoPath]. Returns null if none. */
    fun findVideoByPath(videoPath: String): MediaFile? {
        val selection = MediaStore.Video.Media.DATA + " like ?"
        // A prefix match as well, so "/rec/clip1" also matches "/rec/clip10.mp4".
        val selectionArgs = arrayOf("$videoPath%")
        var video: MediaFile? = null
        try {
            resolver!!.query(videoUri, videoProjection, selection, selectionArgs, sortOrder)?.use { cursor ->
                val columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val videoPathCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val videoDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val videoWidth = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
                val videoHeight = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
                val videoSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val videoDateModified = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(columnIndexID)
                    val p = cursor.getString(videoPathCol)
                    val duration = cursor.getLong(videoDuration)
                    val w = cursor.getInt(videoWidth)
                    val h = cursor.getInt(videoHeight)
                    val size = cursor.getLong(videoSize)
                    val date = cursor.getLong(videoDateModified)
                    // Each row overwrites the previous one, so the result is the last row in
                    // DATE_MODIFIED DESC order, which is the oldest matching video.
                    video = MediaFile(id, File(p), duration, w, h, size, date, 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null when no row matched, when the query returned null, or when an exception was caught.
        return video
    }
}
