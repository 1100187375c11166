/*
 * Publishes an ImagesToVideosHelper as the view model's exportConfig. It then gives every picture
 * item an output path and an FFmpeg command keyed by its index, while other items keep their own
 * path. All commands are started without waiting, so call returns while they still run.
 */
package app.editvideo

import app.animation.ResultHandler
import app.locale.FileUtil
import app.locale.TimeUtil
import app.media.convert.CommandCallback
import app.media.convert.ImagesToVideosHelper
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref.IntRef

/**
 * Turns every picture (fileType 2) among the editor's items into an mp4 clip of the item's
 * duration in the edit folder. The commands run side by side; CommandCallback points each item at
 * its clip and reports completion once all have succeeded, ResultHandler reports the progress.
 */
class ImagesToVideosTask(private val viewModel: EditVideoViewModel) : Callable<Unit> {

    override fun call() {
        val helper = ImagesToVideosHelper(viewModel.videos, viewModel)
        viewModel.exportConfig = helper
        val editFolder = FileUtil.editFolder
        if (!FileUtil.createFolder(editFolder)) {
            throw Exception("Can't create edit folder")
        }
        helper.listener!!.onStart()
        val timestamp = TimeUtil.currentTimestampForFile()
        helper.items.forEachIndexed { index, item ->
            if (item.fileType != 2) {
                helper.outputPaths.add(item.filePath)
                return@forEachIndexed
            }
            val output = editFolder + File.separator + "Image_" + timestamp + "_" + index + ".mp4"
            helper.outputPaths.add(output)
            // Even sides for the encoder; the picture is shown for the item's whole duration.
            helper.commands[index] = "-loop 1 -framerate 30 -t " + item.duration / 1000.0 + " -i \"" + item.filePath +
                "\" -vf \"scale=trunc(iw/2)*2:trunc(ih/2)*2,format=yuv420p\" -c:v libx264 -preset ultrafast -r 30 -y \"" +
                output + "\""
        }
        // One counter object shared by all callbacks of this run.
        val succeeded = IntRef()
        // With no picture items nothing starts here, although onStart has already been called.
        for ((index, command) in helper.commands) {
            val session = FFmpegKit.executeAsync(command, CommandCallback(index, helper, succeeded), null, ResultHandler(helper, 0))
            helper.durations[session.sessionId] = helper.items[index].duration.coerceAtLeast(1L)
        }
    }
}
