/*
 * Needs an ffmpeg binary on the test machine's path to build the inputs: a two-second test-pattern
 * MP4 with a tone, and two seconds of raw 16-bit stereo PCM. After the merge, the output must be
 * in the movies folder under the input's name and last about two seconds. Both inputs must also be
 * gone.
 */
package app.media.convert

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.start.Host
import host.MediaIndexProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MergeMp4AndPcmHelperTest {
    @Test
    fun internalAndMicModeMixesThePlaybackPcmIntoTheRecording() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dir = context.getExternalFilesDir(null)!!
        val mp4 = File(dir, "20240101_120000.mp4")
        val pcm = File(dir, "20240101_120000.pcm")
        fun ffmpeg(vararg args: String) = assertEquals(0, ProcessBuilder("ffmpeg", "-y", "-v", "error", *args).start().waitFor())
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-f", "lavfi", "-i", "sine=frequency=440",
            "-t", "2", "-pix_fmt", "yuv420p", "-c:a", "aac", mp4.path)
        // Raw s16le at 44,100 Hz with two channels: 44,100 × 2 × 2 bytes per second, 352,800 bytes
        // in all.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=880:sample_rate=44100", "-t", "2", "-f", "s16le", "-ac", "2", pcm.path)
        val messages = ArrayList<String>()
        var done: String? = null
        val listener = object : ProcessListener {
            override fun onStart() {}
            override fun onMessage(msg: String) { messages += msg }
            override fun onCancel() {}
            override fun onError() { done = "error" }
            override fun onComplete(outputPath: String) { done = outputPath }
        }
        MergeMp4AndPcmHelper(context, mp4.path, pcm.path, 2000, listener).merge()
        // Either outcome sets done, so the wait also ends on error; an error then fails the path
        // check.
        assertTrue(Host.await { done != null })
        assertEquals(File(FileUtil.moviesFolder, mp4.name).path, done)
        assertEquals(2000.0, MediaIndexProvider.probe(File(done!!)).optLong("duration").toDouble(), 200.0)
        assertFalse(mp4.exists() || pcm.exists())
        // Every progress message must be a bare percentage, such as 42%.
        assertTrue(messages.all { it.matches(Regex("\\d+%")) })
    }
}
