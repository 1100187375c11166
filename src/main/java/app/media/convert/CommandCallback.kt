/*
 * Completion callback for one FFmpeg session in an images-to-video batch. On success it counts the
 * finished command and points the matching item at its output file, then reports completion to the
 * helper's listener once every command has succeeded. Cancel and failure go straight to the
 * listener.
 */
package app.media.convert

import android.util.Log

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode

import kotlin.jvm.internal.Ref.IntRef

/**
 * currentCounter is an IntRef, so every callback of one batch can share and raise a single count.
 */
internal class CommandCallback(
    val commandIndex: Int,
    val helper: ImagesToVideosHelper,
    val currentCounter: IntRef
) : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession?) {
        if (session == null || commandIndex >= helper.items.size) return
        if (ReturnCode.isCancel(session.returnCode)) {
            Log.i(helper.tag, "Cancel")
            helper.listener!!.onCancel()
        } else if (ReturnCode.isSuccess(session.returnCode)) {
            currentCounter.element++
            Log.i(
                helper.tag,
                "current command: ${currentCounter.element}"
            )
            Log.i(helper.tag, "command number: $commandIndex")
            Log.i(
                helper.tag,
                "output path: ${helper.outputPaths[commandIndex]}"
            )
            helper.items[commandIndex].filePath = helper.outputPaths[commandIndex]
            helper.items[commandIndex].fileType = 1
            // Completion needs the success count to equal commands.size; with 3 commands, the
            // third success calls onComplete with an empty path.
            if (currentCounter.element == helper.commands.size) {
                helper.listener!!.onComplete("")
            }
        } else if (!ReturnCode.isSuccess(session.returnCode)) {
            Log.i(helper.tag, "Error")
            helper.listener!!.onError()
        }
    }
}
