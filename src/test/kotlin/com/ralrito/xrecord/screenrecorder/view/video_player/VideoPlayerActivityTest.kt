/*
 * Robolectric tests for the video player screen. Before each test, setup creates a fresh clip in
 * the movies folder, finds its MediaStore id and wraps both in a FilePickerItem. Each test then
 * launches VideoPlayerActivity with that item as JSON under the "item" extra. The tests drive the
 * activity through its view binding and ExoPlayer, and move the main looper's clock by hand so the
 * timed hiding of the controls and the playback progress can be observed. They cover playback
 * start, pause and resume, sharing, editing, deleting, and a missing or unknown item.
 */
package com.ralrito.xrecord.screenrecorder.view.video_player

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog.ConfirmDialog
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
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
import org.robolectric.shadows.ShadowToast
import utils.toJson
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    /**
     * The test application: its content resolver gives the MediaStore rows, and its strings give
     * the expected toast text.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set anew in setUp before every test, so no test sees another's clip or item.
     */
    private lateinit var video: File
    private lateinit var item: FilePickerItem

    @Before
    fun setUp() {
        Host.install()
        // Emptying the movies folder first means each test writes clip.mp4 from scratch, and
        // gone.mp4 in the last test never exists.
        File(FileUtil.moviesFolder).deleteRecursively()
        // A 320×240 clip, 5 seconds long; these are the same numbers handed to the item below.
        video = LibraryMedia.video(File(FileUtil.moviesFolder, "clip.mp4"), 320, 240, seconds = 5)
        // Reads the _id of the MediaStore row whose _data column is the clip's path. The `!!`
        // fails setUp on a null cursor, and getLong(0) on a cursor with no row throws, so a clip
        // missing from MediaStore stops every test here.
        val id = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data = ?", arrayOf(video.path), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // Duration 5000 is the 5-second clip in milliseconds (5 × 1000), next to the same 320×240
        // size.
        item = FilePickerItem(id, video.path, 5000, 320, 240)
    }

    /**
     * setup() takes the activity through create, start and resume before get() returns it. A null
     * json puts a null "item" extra, which the last test relies on.
     */
    private fun play(json: String?) = Robolectric.buildActivity(VideoPlayerActivity::class.java,
        Intent(app, VideoPlayerActivity::class.java).putExtra("item", json)).setup().get()

    @Test
    fun playsTheItemPausesResumesAndHidesTheControlsAfterThreeSeconds() {
        val player = play(item.toJson())
        assertEquals("clip.mp4", player.binding.tvFileName.text.toString())
        assertEquals(video.path, player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        assertTrue(player.exoPlayer.playWhenReady)
        assertEquals(View.VISIBLE, player.binding.linearHeader.visibility)
        // 3100 ms is just past the three seconds after which the header and controller are
        // expected to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(View.GONE, player.binding.linearHeader.visibility)
        assertEquals(View.GONE, player.binding.linearController.visibility)

        // The controls are GONE at this point, but View.performClick still runs the click
        // listener, so the pause and resume buttons can be tested while hidden.
        player.binding.imgViewPause.performClick()
        assertFalse(player.exoPlayer.playWhenReady)
        assertEquals(View.VISIBLE, player.binding.imgViewResume.visibility)
        player.binding.imgViewResume.performClick()
        assertTrue(player.exoPlayer.playWhenReady)
        assertEquals(View.VISIBLE, player.binding.imgViewPause.visibility)
    }

    @Test
    fun theTimeMovesOnAfterPauseAndResume() {
        val player = play(item.toJson())
        // Each round hands LibraryMedia.idleUntil a check that first advances the main looper by
        // 100 ms and then tests the condition.
        fun playUntil(condition: () -> Boolean) = LibraryMedia.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }
        // Waits until playback has moved the slider above 0, so the pause below happens mid-play.
        playUntil { player.binding.slider.value > 0f }
        player.binding.imgViewPause.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        player.binding.imgViewResume.performClick()
        // the slider (and the time beside it) moves on again
        val resumedAt = player.binding.slider.value
        // Passes only once the slider goes past the value read right after resuming, which shows
        // the time advanced after the 300 ms pause.
        playUntil { player.binding.slider.value > resumedAt }
    }

    @Test
    fun sharesEditsAndDeletesThePlayedVideo() {
        val player = play(item.toJson())
        player.binding.imgViewShare.performClick()
        // The share button starts a chooser; the send intent is inside it under EXTRA_INTENT, and
        // its EXTRA_STREAM must be the item's uri.
        val send = shadowOf(player).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(item.uri, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
        player.binding.imgViewEdit.performClick()
        // nextStartedActivity takes started intents in order, so the chooser has to be read before
        // the edit intent can be.
        val edit = shadowOf(player).nextStartedActivity
        assertEquals(EditVideoActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getStringExtra("items")!!.contains(video.path))

        player.binding.imgViewDelete.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnPositive.performClick()
        // After confirming, three things must hold: the file is gone from disk, no MediaStore row
        // keeps its path, and the activity is finishing.
        assertFalse(video.exists())
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", arrayOf(video.path), null)!!
            .use { assertEquals(0, it.count) }
        assertTrue(player.isFinishing)
    }

    @Test
    fun aMissingOrUnknownItemClosesThePlayerWithoutACrash() {
        // Two bad inputs: no extra at all, and an item with id 99 for a gone.mp4 that was never
        // written. Each must finish the player and show the video_not_exist toast.
        for (json in listOf(null, FilePickerItem(99, File(FileUtil.moviesFolder, "gone.mp4").path).toJson())) {
            val player = play(json)
            assertTrue(player.isFinishing)
            assertEquals(app.getString(com.ralrito.xrecord.screenrecorder.R.string.video_not_exist), ShadowToast.getTextOfLatestToast())
        }
    }
}
