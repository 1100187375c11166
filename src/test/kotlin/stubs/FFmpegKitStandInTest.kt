package stubs

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The ffmpeg-kit stand-in runs Debian's ffmpeg: real output, progress and return codes. */
class FFmpegKitStandInTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun run(vararg args: String): String {
        val process = ProcessBuilder(*args).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        process.waitFor()
        return out.trim()
    }

    @Test
    fun scalesAQuotedInputToTheAskedHeightAndReportsProgress() {
        val dir = tmp.newFolder("with space")
        val input = File(dir, "in.mp4")
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10", input.path)
        val output = File(dir, "out.mp4")
        val times = mutableListOf<Double>()
        val ended = LinkedBlockingQueue<FFmpegSession>()

        FFmpegKit.executeAsync("-i \"${input.path}\" -vf scale=-2:60 \"${output.path}\"",
            { ended.add(it) }, null, { synchronized(times) { times.add(it.time) } })

        val session = ended.poll(60, TimeUnit.SECONDS)!!
        assertTrue(session.output, ReturnCode.isSuccess(session.returnCode))
        assertEquals("60", run("ffprobe", "-v", "error", "-select_streams", "v:0",
            "-show_entries", "stream=height", "-of", "csv=p=0", output.path))
        assertTrue(synchronized(times) { times.last() } > 500.0)
    }

    @Test
    fun aFailingCommandReportsAnErrorCode() {
        val session = FFmpegKit.execute("-i \"${File(tmp.root, "missing.mp4").path}\" \"${File(tmp.root, "out.mp4").path}\"")

        assertFalse(ReturnCode.isSuccess(session.returnCode))
        assertFalse(ReturnCode.isCancel(session.returnCode))
    }
}
