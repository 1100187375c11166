// Stands in for the device's media index (the MediaStore provider, authority "media") under
// Robolectric. Rows are the media files found on disk: under external storage and in the folder of
// any path the query names (as in "_data like ?"), plus files scanned elsewhere while they exist. Width, height and
// duration come from Debian's ffprobe. Registered by the host (Host.install() in the start command
// and tests), never by app code.
package host

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class MediaIndexProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // Only these columns exist: projecting another MediaStore column, such as bucket_id or
        // owner_package_name, fails here with a SQLite error, where a device returns it.
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT," +
                " title TEXT, relative_path TEXT, bucket_display_name TEXT, _size INTEGER, date_added INTEGER," +
                " date_modified INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, duration INTEGER," +
                " orientation INTEGER, mime_type TEXT, media_type INTEGER, is_pending INTEGER DEFAULT 0)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        synchronized(this) {
            // Every query, update and delete first rescans the disk, so a file written straight to
            // storage is listed at once; a device lists it only after a media scan.
            sync(args)
            builder(uri).query(db, projection, selection, args, null, null, sort).also {
                it.setNotificationUri(context!!.contentResolver, uri)
            }
        }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = synchronized(this) {
        sync(args)
        // As on a device, deleting a row deletes its file.
        val ids = ArrayList<Long>()
        builder(uri).query(db, arrayOf("_id", "_data"), selection, args, null, null, null).use {
            while (it.moveToNext()) { File(it.getString(1)).delete(); ids += it.getLong(0) }
        }
        ids.forEach { db.delete("files", "_id = ?", arrayOf(it.toString())) }
        if (ids.isNotEmpty()) context!!.contentResolver.notifyChange(uri, null)
        ids.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = synchronized(this) {
        sync(args)
        var count = 0
        builder(uri).query(db, arrayOf("_id", "_data"), selection, args, null, null, null).use {
            while (it.moveToNext()) {
                val row = ContentValues()
                // Other keys, such as relative_path, are dropped, so changing relative_path never
                // moves the file as MediaStore does.
                values?.keySet()?.filter { key -> key in COLUMNS }?.forEach { key -> putValue(row, key, values.get(key)) }
                // A new display name renames the file in its folder, as MediaStore does.
                val name = values?.getAsString("_display_name")
                val old = File(it.getString(1))
                if (name != null && name != old.name) {
                    val moved = File(old.parentFile, name)
                    if (old.renameTo(moved)) row.put("_data", moved.path)
                }
                count += db.update("files", row, "_id = ?", arrayOf(it.getLong(0).toString()))
            }
        }
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        count
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = synchronized(this) {
        val path = values?.getAsString("_data") ?: File(
            File(Environment.getExternalStorageDirectory(), values?.getAsString("relative_path") ?: defaultFolder(uri)),
            values?.getAsString("_display_name") ?: return null
        ).path
        File(path).parentFile?.mkdirs()
        // An existing file of that name is reused and its row returned, where MediaStore would
        // pick a new name such as "a (1).jpg".
        File(path).createNewFile()
        val id = index(File(path)) ?: return null
        // Besides the path parts, only is_pending is kept from the values; a given mime_type or
        // datetaken is not stored, unlike on a device.
        values?.getAsInteger("is_pending")?.let { db.execSQL("UPDATE files SET is_pending = ? WHERE _id = ?", arrayOf(it, id)) }
        contentUri(id)
    }

    override fun getType(uri: Uri): String? = synchronized(this) {
        if (uri.lastPathSegment?.toLongOrNull() == null) return null
        builder(uri).query(db, arrayOf("mime_type"), null, null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val path = synchronized(this) {
            builder(uri).query(db, arrayOf("_data"), null, null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
        } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** MediaStore.scanFile's call: indexes the file (or forgets it when gone) and returns its content Uri. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = synchronized(this) {
        // MediaStore.createWriteRequest asks for the system's consent screen to change media.
        if (method == "create_write_request") return Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent(WRITE_CONSENT), PendingIntent.FLAG_IMMUTABLE))
        }
        if (method != "scan_file" || arg == null) return null
        val file = File(arg)
        val uri = if (file.isFile) index(file)?.let { contentUri(it) } else {
            db.delete("files", "_data = ?", arrayOf(file.path)); null
        }
        context!!.contentResolver.notifyChange(Uri.parse("content://media/external/file"), null)
        Bundle().apply { putParcelable(Intent.EXTRA_STREAM, uri) }
    }

    private fun builder(uri: Uri): SQLiteQueryBuilder {
        val b = SQLiteQueryBuilder()
        b.tables = "files"
        val seg = uri.pathSegments
        val type = when (seg.getOrNull(1)) { "images" -> 1; "audio" -> 2; "video" -> 3; else -> 0 }
        // No is_pending filter is added, so pending rows show in every query, where MediaStore
        // leaves them out unless asked.
        b.appendWhere(if (type != 0) "media_type = $type" else "1")
        seg.lastOrNull()?.toLongOrNull()?.let { b.appendWhere(" AND _id = $it") }
        return b
    }

    /** Brings the rows in line with the disk: new or changed media files are (re)read, gone ones dropped. */
    private fun sync(args: Array<out String>?) {
        val roots = LinkedHashSet<File>()
        roots += Environment.getExternalStorageDirectory()
        args?.filter { it.startsWith("/") }?.forEach { arg ->
            val f = File(arg.trimEnd('%'))
            (if (f.isDirectory) f else f.parentFile)?.let { roots += it }
        }
        val known = HashMap<String, Pair<Long, Long>>()
        db.rawQuery("SELECT _data, _size, date_modified FROM files", null).use {
            while (it.moveToNext()) known[it.getString(0)] = it.getLong(1) to it.getLong(2)
        }
        known.keys.filter { !File(it).isFile }.forEach { db.delete("files", "_data = ?", arrayOf(it)) }
        roots.filter { it.isDirectory }.flatMap { it.walk().filter { f -> f.isFile && mimeOf(f) != null }.toList() }
            .forEach { f -> if (known[f.path] != f.length() to f.lastModified() / 1000) index(f) }
    }

    /** Reads one file into its row (new or refreshed); returns the row's _id, or null for a non-media file. */
    private fun index(file: File): Long? {
        val mime = mimeOf(file) ?: return null
        val type = when (mime.substringBefore('/')) { "image" -> 1; "audio" -> 2; else -> 3 }
        val probe = probe(file)
        val row = ContentValues().apply {
            put("_data", file.path)
            put("_display_name", file.name)
            put("title", file.nameWithoutExtension)
            put("relative_path", file.parentFile!!.path.removePrefix(Environment.getExternalStorageDirectory().path).trim('/') + "/")
            put("bucket_display_name", file.parentFile!!.name)
            put("_size", file.length())
            put("date_modified", file.lastModified() / 1000)
            // A device takes datetaken from the file's own metadata, such as EXIF; here it is
            // always the modification time in ms.
            put("datetaken", file.lastModified())
            put("width", probe.optInt("width"))
            put("height", probe.optInt("height"))
            put("duration", probe.optLong("duration"))
            put("orientation", probe.optInt("rotation"))
            put("mime_type", mime)
            put("media_type", type)
        }
        val updated = db.update("files", row, "_data = ?", arrayOf(file.path))
        if (updated == 0) {
            row.put("date_added", System.currentTimeMillis() / 1000)
            db.insert("files", null, row)
        }
        return db.rawQuery("SELECT _id FROM files WHERE _data = ?", arrayOf(file.path)).use { if (it.moveToFirst()) it.getLong(0) else null }
    }

    private fun contentUri(id: Long): Uri {
        val type = db.rawQuery("SELECT media_type FROM files WHERE _id = ?", arrayOf(id.toString())).use { it.moveToFirst(); it.getInt(0) }
        val base = when (type) { 1 -> "images/media"; 2 -> "audio/media"; 3 -> "video/media"; else -> "file" }
        return ContentUris.withAppendedId(Uri.parse("content://media/external/$base"), id)
    }

    private fun defaultFolder(uri: Uri) = when (uri.pathSegments.getOrNull(1)) {
        "images" -> Environment.DIRECTORY_PICTURES; "audio" -> Environment.DIRECTORY_MUSIC; else -> Environment.DIRECTORY_MOVIES
    }

    private fun putValue(row: ContentValues, key: String, value: Any?) = when (value) {
        null -> row.putNull(key)
        is Long -> row.put(key, value); is Int -> row.put(key, value); is Boolean -> row.put(key, value)
        else -> row.put(key, value.toString())
    }

    companion object {
        /** The consent screen of a write request, as the host answers it. */
        const val WRITE_CONSENT = "host.media.WRITE_CONSENT"

        private val COLUMNS = setOf("_display_name", "title", "_size", "date_modified", "datetaken", "width", "height",
            "duration", "orientation", "mime_type", "is_pending")
        private val MIME = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "3gp" to "video/3gpp", "webm" to "video/webm", "mkv" to "video/x-matroska",
            "mov" to "video/quicktime", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "webp" to "image/webp",
            "gif" to "image/gif", "bmp" to "image/bmp", "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav"
        )

        /**
         * Only extensions in MIME count as media: a .heic photo or .flac song, which a device
         * indexes, is never listed here.
         */
        fun mimeOf(file: File): String? = MIME[file.extension.lowercase()]

        /** width, height, rotation, duration (ms) and audio (true when it has sound) of a media file, read with ffprobe; empty when it can't be read. */
        fun probe(file: File): JSONObject {
            val out = JSONObject()
            try {
                val p = ProcessBuilder("ffprobe", "-v", "error", "-print_format", "json", "-show_format", "-show_streams", file.path)
                    .redirectErrorStream(false).start()
                val text = p.inputStream.bufferedReader().readText()
                p.waitFor(30, TimeUnit.SECONDS)
                val json = JSONObject(text)
                val streams = json.optJSONArray("streams")
                for (i in 0 until (streams?.length() ?: 0)) {
                    val s = streams!!.getJSONObject(i)
                    if (s.optString("codec_type") == "audio") out.put("audio", true)
                    if (s.optString("codec_type") != "video" || out.has("width")) continue
                    out.put("width", s.optInt("width")).put("height", s.optInt("height"))
                    var rotation = s.optJSONObject("tags")?.optString("rotate")?.toIntOrNull() ?: 0
                    val side = s.optJSONArray("side_data_list")
                    for (j in 0 until (side?.length() ?: 0)) side!!.getJSONObject(j).let { if (it.has("rotation")) rotation = -it.getInt("rotation") }
                    out.put("rotation", (rotation % 360 + 360) % 360)
                }
                json.optJSONObject("format")?.optString("duration")?.toDoubleOrNull()?.let {
                    if (mimeOf(file)?.startsWith("image") == false) out.put("duration", (it * 1000).toLong())
                }
            } catch (e: Exception) {
                // unreadable: the row keeps zero sizes, as a device's index does for a broken file
            }
            return out
        }
    }
}
