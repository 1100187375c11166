/*
 * Tests the screen shown after a recording, on a real one-second clip made with ffmpeg in setUp.
 * The clip's media store row is found by its path. The row id goes into the FilePickerItem passed
 * as JSON, which lets the share uri and the delete reach the media index row. next() reads started
 * activities queued on the application shadow, one per call, in the order they were launched.
 */
package com.ralrito.xrecord.screenrecorder.view.record_success

import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.dialog.ConfirmDialog
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordSuccessTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var video: File
    private lateinit var screen: RecordSuccessActivity

    @Before
    fun setUp() {
        Host.install()
        // mkdirs creates the movies folder if it is missing, before ffmpeg writes into it.
        video = File(FileUtil.moviesFolder, "20240101_120000.mp4").apply { parentFile!!.mkdirs() }
        // Writes a 320x240 test pattern at 10 frames per second for one second. ffmpeg must be
        // installed where the tests run, and waitFor blocks until the process exits.
        ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10", "-t", "1",
            "-pix_fmt", "yuv420p", video.path).start().waitFor()
        // The media row is found by its _data path, and the first column of its first row is the
        // id.
        val id = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data = ?", arrayOf(video.path), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // The duration of 1000 matches the one-second clip, taken as milliseconds.
        val item = FilePickerItem(id = id, path = video.path, duration = 1000)
        val intent = Intent(app, RecordSuccessActivity::class.java).putExtra("item", item.toJson())
        screen = Robolectric.buildActivity(RecordSuccessActivity::class.java, intent).setup().get()
    }

    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun playsSharesAndEditsTheRecording() {
        // The thumbnail opens the player with the same item serialized as JSON.
        screen.binding.imgThumbnail.performClick()
        val play = next()!!
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(video.path, com.google.gson.Gson().fromJson(play.getStringExtra("item"), FilePickerItem::class.java).path)
        screen.binding.imgCreate.performClick()
        val edit = next()!!
        assertEquals(EditVideoActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("from_result", false))
        screen.binding.imgShare.performClick()
        var chooser: Intent? = null
        // The chooser arrives later than the click, so the test polls and captures the intent
        // inside the lambda.
        assertTrue(Host.await { next()?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The stream is a media store content uri for videos, not a file path.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString()
            .startsWith("content://media/external/video/media/"))
    }

    @Test
    fun deleteAsksThenDeletesTheFileAndItsRowAndGoesHome() {
        // Cancelling first shows the file is kept. Only the positive button of the second dialog
        // deletes it.
        screen.binding.imgDelete.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnNegative.performClick()
        assertTrue(video.exists())
        screen.binding.imgDelete.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnPositive.performClick()
        assertFalse(video.exists())
        // A null projection returns all columns, and a count of 0 shows the index row is gone as
        // well.
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", arrayOf(video.path), null)!!
            .use { assertEquals(0, it.count) }
        // After the delete, the screen goes to Home.
        assertEquals(HomeActivity::class.java.name, next()!!.component!!.className)
    }
}
