/*
 * Each call makes a fresh StatFs of the external storage root. So totalSpace and freeSpace are
 * separate readings, while usedSpace takes both values from one reading.
 */
package storage

import android.os.Environment
import android.os.StatFs
import java.util.Locale

/** Space of the shared external storage, in bytes, and sizes as people read them. */
object StorageInfo {
    private fun stat() = StatFs(Environment.getExternalStorageDirectory().path)

    fun totalSpace(): Long = stat().totalBytes

    fun freeSpace(): Long = stat().availableBytes

    fun usedSpace(): Long = stat().let { it.totalBytes - it.availableBytes }

    /** 1024-based, two decimals from 1 KB up: 512 gives "512 B", 1536 gives "1.50 KB". */
    fun formatSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // The loop stops at TB, so larger sizes stay in TB; for example, 1,572,864 gives 1536 KB,
        // then 1.50 MB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }
}
