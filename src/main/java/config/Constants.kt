/*
 * Fixed tables the app reads: countdown choices, the runtime permission sets it requests and the
 * output resolutions it offers. storagePermissions is chosen once, when Constants is first loaded,
 * from the running API level.
 */
package config

import android.Manifest
import android.os.Build

object Constants {
    /** Countdown before recording, in seconds; the setting_countdown pref is an index into it. */
    val countdownValue = intArrayOf(0, 3, 5, 10)

    /** The first entry must be RECORD_AUDIO: the recorder checks only that one. */
    val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** What the app needs to list and keep its videos and pictures. */
    @JvmField
    val storagePermissions: Array<String> = when {
        // From API 33, reading media needs these per-type permissions in place of
        // READ_EXTERNAL_STORAGE.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES
        )
        // API 29 to 32 list only read access; older versions also list write access.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /** Output resolutions (short side in pixels), largest first; callers rely on that order. */
    val resolutions = listOf(1080, 720, 480, 360, 240)
}
