/*
 * Tests video compression end to end with real files. A generated MP4 is opened in
 * CompressVideoActivity, compressed, and checked by probing the output. Other tests drive
 * CompressVideoPresenter and VideoCompressTask directly to check cancel, failure, bit rate and the
 * size estimate. Host.install runs before each test, and Media.idleUntil pumps the looper while
 * background work runs.
 */
package com.ralrito.xrecord.screenrecorder.view.compress_video

import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.compress.VideoCompressTask
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity
import compress.CompressVideoPresenter
import compress.CompressVideoState
import edit.Media
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.toJson
import video.model.EditVideoItem

@RunWith(RobolectricTestRunner::class)
class CompressVideoTest {
    private val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenRecorder")

    @Before
    fun setUp() {
        Host.install()
    }

    private fun open(video: File, width: Int, height: Int, seconds: Int): CompressVideoActivity {
        // The duration is passed in milliseconds, so 2 s gives 2000, and the item carries the real
        // file length.
        val item = FilePickerItem(1, video.path, seconds * 1000L, width, height, video.length())
        val intent = Intent(ApplicationProvider.getApplicationContext(), CompressVideoActivity::class.java)
            .putExtra("items", item.toJson())
        return Robolectric.buildActivity(CompressVideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun compressWritesASmallerFileAtTheChosenHeightAndOpensTheShareScreen() {
        val input = Media.video(File(movies, "in.mp4"), 1280, 720, 2)
        val activity = open(input, 1280, 720, 2)
        // For a 720-high source, the offered heights run from 720 down to 240.
        assertEquals(listOf(720, 480, 360, 240), activity.viewModel.resolutions.map { it.resolution })

        // choose 480P in the list: the estimate follows
        ResolutionSelectListener(activity).invoke(1)
        assertEquals("480P", activity.binding.tvResolution.text.toString())
        // The estimate scales the size by the area ratio: (480/720)^2 is 4/9, so a 9,000-byte
        // input estimates 4,000 bytes, with a tolerance of 1% of the input size.
        assertEquals(input.length() * 4 / 9.0, (activity.viewModel.state.value!!.payload as Long).toDouble(), input.length() / 100.0)

        activity.binding.btnCompress.performClick()
        var shared: Intent? = null
        // shared keeps the last non-null intent, because each nextStartedActivity call consumes
        // one intent.
        Media.idleUntil {
            shared = shadowOf(activity).nextStartedActivity ?: shared
            shared?.component?.className == ShareActivity::class.java.name
        }

        val output = File(shared!!.getStringExtra("key_path")!!)
        assertTrue(output.exists())
        assertEquals(480, Media.probe(output).second)
        assertTrue(output.length() < input.length())
    }

    @Test
    fun cancelStopsFfmpegAndLeavesNoFile() {
        val input = Media.video(File(movies, "long.mp4"), 1280, 720, 30)
        val activity = open(input, 1280, 720, 30)
        activity.binding.btnCompress.performClick()
        // Waits for the loading state so that back is pressed while compression is running, not
        // before it starts.
        Media.idleUntil { activity.viewModel.state.value?.type == CompressVideoState.TYPE_SHOW_LOADING }

        // back during the compression asks first; its "cancel" button stops ffmpeg
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.btn_positive).performClick()
        Media.idleUntil { activity.viewModel.state.value?.type == CompressVideoState.TYPE_ERROR }

        // helper.outputPath is where the compressed file would be written; after the cancel it
        // must not exist.
        assertFalse(File(activity.viewModel.helper!!.outputPath).exists())
    }

    @Test
    fun aFailingCommandReportsTheErrorAndLeavesNoFile() {
        // A text file with an .mp4 name makes the command fail, which must surface as TYPE_ERROR
        // and leave no output file.
        val broken = File(movies, "broken.mp4").apply { parentFile!!.mkdirs(); writeText("not a video") }
        val presenter = CompressVideoPresenter()
        presenter.video = EditVideoItem(broken.path, 2000, endAt = 2000, width = 1280, height = 720, size = broken.length(), hasAudio = false, fileType = 1)
        presenter.selectedResolution = 480

        // call() is invoked on the test thread, and idleUntil then runs the looper until the error
        // state is posted.
        VideoCompressTask(presenter).call()
        Media.idleUntil { presenter.state.value?.type == CompressVideoState.TYPE_ERROR }
        assertFalse(File(presenter.helper!!.outputPath).exists())
    }

    @Test
    fun lowQualityWritesAQuarterOfTheBitRate() {
        val input = Media.video(File(movies, "q.mp4"), 1280, 720, 2)
        val presenter = CompressVideoPresenter()
        presenter.video = EditVideoItem(input.path, 2000, endAt = 2000, width = 1280, height = 720, size = input.length(), hasAudio = true, fileType = 1)
        presenter.selectedResolution = 480
        presenter.quality = 0

        VideoCompressTask(presenter).call()
        Media.idleUntil { presenter.state.value?.type == CompressVideoState.TYPE_COMPRESS_DONE }
        // 853 x 480 / 4: about 100 kb/s of video
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=bit_rate",
            "-of", "default=nw=1:nk=1", presenter.helper!!.outputPath).start()
        val bitRate = probe.inputStream.bufferedReader().readText().trim().toLong()
        // 853 * 480 / 4 = 102,360 b/s, and the bound allows 50% over that target: 102,360 * 3 / 2
        // = 153,540.
        assertTrue("video bit rate $bitRate", bitRate < 853 * 480 / 4 * 3 / 2)
    }

    @Test
    fun estimateScalesWithTheAreaAndRefusesEnlarging() {
        val presenter = CompressVideoPresenter()
        // For a 1920x1080 source of 900,000 bytes, 720 gives 900,000 * (720/1080)^2 = 400,000, and
        // 1080 keeps the full size.
        presenter.video = EditVideoItem("v.mp4", 2000, endAt = 2000, width = 1920, height = 1080, size = 900_000, hasAudio = true, fileType = 1)
        presenter.selectedResolution = 720
        presenter.refresh()
        assertEquals(400_000L, presenter.state.value!!.payload)
        presenter.selectedResolution = 1080
        presenter.refresh()
        assertEquals(900_000L, presenter.state.value!!.payload)

        // A height above the source's is refused: the state becomes TYPE_RESOLUTION_TOO_LOW with
        // no size payload.
        presenter.selectedResolution = 1440
        presenter.refresh()
        assertEquals(CompressVideoState.TYPE_RESOLUTION_TOO_LOW, presenter.state.value!!.type)
        assertFalse(presenter.state.value!!.payload is Long)
    }
}
