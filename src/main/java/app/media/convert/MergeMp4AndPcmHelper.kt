package app.media.convert

import android.content.Context
import android.text.TextUtils

import java.io.File

class MergeMp4AndPcmHelper(
    context: Context,
    val mp4InputPath: String,
    val pcmInputPath: String,
    val timeoutMs: Long,
    val listener: ProcessListener?,
) {
    val tag = "MergeMp4AndPcmHelper"

    var outputPath = ""
    var tempPath = ""
    val tempFiles = ArrayList<String>()
    val tempFilesToDelete = ArrayList<String>()

    /**
     * hasAudio is always true.
     */
    val hasAudio = true
    var mp4Duration = 0
    var pcmDuration = 0

    /**
     * Only tempFilesToDelete is removed, and files listed in tempFiles stay on disk. Empty paths
     * are skipped and failed deletes are ignored.
     */
    fun deleteTempFiles() {
        tempFilesToDelete.forEach {
            if (TextUtils.isEmpty(it)) return@forEach
            val file = File(it)
            if (file.exists()) file.delete()
        }
    }
}
