package app.media.convert

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.locale.FileUtil
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode

import java.io.File

class MergeMp4AndPcmHelper(
    context: Context,
    val mp4InputPath: String,
    val pcmInputPath: String,
    val durationMs: Long,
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
     * Mixes the captured playback PCM (16-bit little-endian, 44100 Hz, stereo) into the MP4's sound
     * and writes the result under the movies folder with the MP4's name. Progress goes to the
     * listener as "NN%" of durationMs (the MP4's length in ms); on success both inputs are deleted.
     */
    fun merge() {
        listener?.onStart()
        mp4Duration = durationMs.toInt()
        pcmDuration = (File(pcmInputPath).length() * 1000 / (44100 * 2 * 2)).toInt()
        FileUtil.createFolder(FileUtil.moviesFolder)
        outputPath = FileUtil.moviesFolder + File.separator + File(mp4InputPath).name
        val mix = if (hasAudio) "-filter_complex \"[0:a][1:a]amix=inputs=2:duration=first[a]\" -map 0:v -map \"[a]\""
        else "-map 0:v -map 1:a -shortest"
        val command = "-y -i \"$mp4InputPath\" -f s16le -ar 44100 -ac 2 -i \"$pcmInputPath\" $mix -c:v copy -c:a aac \"$outputPath\""
        Log.i(tag, command)
        FFmpegKit.executeAsync(command, { session ->
            if (ReturnCode.isSuccess(session.returnCode)) {
                tempFilesToDelete.add(mp4InputPath)
                tempFilesToDelete.add(pcmInputPath)
                deleteTempFiles()
                listener?.onComplete(outputPath)
            } else if (ReturnCode.isCancel(session.returnCode)) {
                listener?.onCancel()
            } else {
                listener?.onError()
            }
        }, null, { statistics ->
            if (durationMs > 0) listener?.onMessage("${(statistics.time * 100 / durationMs).toInt().coerceIn(0, 99)}%")
        })
    }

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
