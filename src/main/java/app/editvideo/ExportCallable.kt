/*
 * Blocks the thread that calls it until the whole export ends. It publishes an FfmpegHelper as the
 * view model's exportSession, queues one render command per clip and a final concat command, each
 * with an expected duration for progress, and runs them strictly one after another. The first
 * cancel or failure stops the loop, and finish removes the temp files and the output before the
 * listener hears of it.
 */
package app.editvideo

import android.util.Log
import app.animation.WrappingCallback
import app.locale.FileUtil
import app.locale.TimeUtil
import app.media.convert.FfmpegHelper
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import video.model.EditVideoItem

/**
 * Renders the edited clips into one mp4 in the edit folder: each clip is cut to its range, scaled
 * to the chosen resolution (aspect kept, padded), set to the chosen frame rate, sped up or slowed
 * down and given its volume; the parts are then joined. Progress goes to the view model through
 * WrappingCallback, the result through onComplete, onCancel or onError.
 */
class ExportCallable(private val viewModel: EditVideoViewModel) : Callable<Unit> {

    override fun call() {
        // A shallow copy, so clips added or removed during the export don't change the commands;
        // videos.first() below throws on an empty list.
        val videos = ArrayList(viewModel.videos)
        val (width, height) = outputSize(videos.first(), viewModel.videoCountBefore)
        val helper = FfmpegHelper(videos, width, height, viewModel.speed, viewModel)
        viewModel.exportSession = helper
        val editFolder = FileUtil.editFolder
        // A failure here throws before onStart, so the listener is never told of it.
        if (!FileUtil.createFolder(editFolder)) {
            throw Exception("Can't create edit folder")
        }
        val listener = helper.listener!!
        listener.onStart()
        helper.isRunning = true
        helper.outputPath = editFolder + File.separator + "Edit_" + TimeUtil.currentTimestampForFile() + ".mp4"

        // One command per clip, then the join; each weighs its share of the progress.
        val listFile = File(editFolder, ".concat_" + System.currentTimeMillis() + ".txt")
        helper.tempFiles.add(listFile.path)
        val lines = StringBuilder()
        videos.forEachIndexed { index, video ->
            val part = editFolder + File.separator + ".part_" + index + "_" + System.currentTimeMillis() + ".mp4"
            helper.tempFiles.add(part)
            lines.append("file '").append(part).append("'\n")
            helper.commandLists.add(arrayListOf(clipCommand(helper, video, part, viewModel.fps), part))
            // Expected part length in ms: a 2000 to 7000 ms range at speed 2.0 gives 2500.
            helper.durations.add(((video.endAt - video.startFrom) / helper.speed).toLong())
        }
        // -c copy joins without re-encoding, relying on every part having the same codecs, size,
        // rate and audio layout; -safe 0 allows the absolute paths in the list.
        helper.commandLists.add(arrayListOf("-f concat -safe 0 -i \"" + listFile.path + "\" -c copy -y \"" + helper.outputPath + "\""))
        // Summed before the join's own entry is added, so parts of 5000 and 3000 ms give the join
        // 8000.
        helper.durations.add(helper.durations.sum())

        for ((index, command) in helper.commandLists.withIndex()) {
            if (index == videos.size) {
                listFile.writeText(lines.toString())
            }
            Log.i(helper.tag, "Export: " + command[0])
            val session = run(helper, command[0], helper.durations[index])
            helper.completedCount = index + 1
            // Cancel is tested first because a cancelled session is also not a success.
            if (ReturnCode.isCancel(session.returnCode)) {
                finish(helper, true)
                listener.onCancel()
                return
            } else if (!ReturnCode.isSuccess(session.returnCode)) {
                helper.errorMessage = session.output
                Log.i(helper.tag, "Export failed: " + helper.errorMessage)
                finish(helper, true)
                listener.onError()
                return
            }
        }
        finish(helper, false)
        listener.onMessage("100%")
        listener.onComplete(helper.outputPath)
    }

    /** Runs one command with WrappingCallback as its statistics callback and waits for its end. */
    private fun run(helper: FfmpegHelper, command: String, duration: Long): FFmpegSession {
        val done = CountDownLatch(1)
        val session = FFmpegKit.executeAsync(command, { done.countDown() }, null, WrappingCallback(helper))
        helper.startTimes[session.sessionId] = duration.coerceAtLeast(1L)
        done.await()
        return session
    }

    private fun finish(helper: FfmpegHelper, failed: Boolean) {
        helper.isRunning = false
        helper.deleteTempFiles()
        if (failed) File(helper.outputPath).delete()
    }

    /**
     * The clip's range, scaled into width x height and padded, at fps frames per second and the
     * helper's speed, with its volume; a clip without sound gets the silent dummy track so every
     * part has the same streams for the join.
     */
    private fun clipCommand(helper: FfmpegHelper, video: EditVideoItem, output: String, fps: Int): String {
        val speed = helper.speed
        val length = (video.endAt - video.startFrom) / 1000.0
        // For a clip without sound, the dummy file is looped as input 1, so the audio never runs
        // out before the video.
        val audioInput = if (video.hasAudio) "" else " -stream_loop -1 -i \"" + helper.dummyAudioPath + "\""
        val audio = if (video.hasAudio) "[0:a]" else "[1:a]"
        val w = helper.width
        val h = helper.height
        // A 720x1280 clip into 854x480 scales to 270x480 and is padded 292 px on each side;
        // video.volume 50 becomes volume=0.5.
        val filter = "[0:v]scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease,pad=" + w + ":" + h +
            ":(ow-iw)/2:(oh-ih)/2,setsar=1,setpts=PTS/" + speed + ",fps=" + fps + "[v];" +
            audio + "volume=" + video.volume / 100f + "," + atempo(speed) + "aresample=44100[a]"
        // -ss and -t before -i select the input range; the output -t is length/speed, so 5.0 s at
        // speed 2.0 yields 2.5 s, which also ends the looped audio.
        return "-ss " + video.startFrom / 1000.0 + " -t " + length + " -i \"" + video.filePath + "\"" + audioInput +
            " -filter_complex \"" + filter + "\" -map \"[v]\" -map \"[a]\" -t " + length / speed +
            " -c:v libx264 -preset ultrafast -pix_fmt yuv420p -c:a aac -ac 2 -y \"" + output + "\""
    }

    /** atempo takes 0.5 to 2 per step, so other speeds are chained. */
    private fun atempo(speed: Float): String {
        // Speed 3.0 gives atempo=2.0,atempo=1.5, and speed 0.25 gives atempo=0.5,atempo=0.5, each
        // ending in a comma for the aresample that follows.
        val filters = StringBuilder()
        var rest = speed.toDouble()
        while (rest > 2.0) {
            filters.append("atempo=2.0,")
            rest /= 2.0
        }
        while (rest < 0.5) {
            filters.append("atempo=0.5,")
            rest /= 0.5
        }
        return filters.append("atempo=").append(rest).append(",").toString()
    }

    companion object {
        /**
         * Output size for a short side of resolution pixels, keeping the video's aspect, both sides
         * even (the encoder needs it). A 1280x720 video at 480 gives 854x480.
         */
        fun outputSize(video: EditVideoItem, resolution: Int): Pair<Int, Int> {
            val w = video.width.coerceAtLeast(1)
            val h = video.height.coerceAtLeast(1)
            // 480 with 1280x720 gives 480*1280/720 = 853.33, rounded to 853, which even then
            // raises to 854.
            val longSide = Math.round(resolution.toDouble() * maxOf(w, h) / minOf(w, h)).toInt()
            val even = { side: Int -> side + side % 2 }
            return if (w >= h) Pair(even(longSide), even(resolution)) else Pair(even(resolution), even(longSide))
        }
    }
}
