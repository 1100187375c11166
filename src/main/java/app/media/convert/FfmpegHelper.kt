/*
 * Carries the state of an FFmpeg job over a list of edit items. It holds output size and speed,
 * the listener, progress counters, per-command argument lists, durations, start times and volumes
 * keyed by a Long, and the temp files to remove afterwards.
 */
package app.media.convert

import android.text.TextUtils

import app.locale.FileUtil

import video.model.EditVideoItem

import java.io.File

class FfmpegHelper(
    val items: ArrayList<EditVideoItem>,
    val width: Int,
    val height: Int,
    val speed: Float,
    @JvmField val listener: ProcessListener?,
) {


    val tag = "FfmpegHelper"
    var isRunning = false
    var completedCount = 0
    @JvmField var totalCount = 0

    val dummyAudioPath = "${FileUtil.sharedName}${File.separator}dummy.mp3"
    var pendingItems = ArrayList<EditVideoItem>()
    val commandLists = ArrayList<ArrayList<String>>()
    @JvmField val durations = ArrayList<Long>()
    @JvmField val startTimes = HashMap<Long, Long>()
    @JvmField val volumes = HashMap<Long, Float>()
    var inputPath=""
    var outputPath = ""
    val tempFiles = ArrayList<String>()
    var errorMessage = ""

    /**
     * Deletes each listed file that still exists and skips empty entries; the list is left as is,
     * so a repeat call just finds the files gone.
     */
    fun deleteTempFiles() {
        tempFiles.forEach {
            if (TextUtils.isEmpty(it)) return@forEach
            val file = File(it)
            if (file.exists()) file.delete()
        }
    }

}
