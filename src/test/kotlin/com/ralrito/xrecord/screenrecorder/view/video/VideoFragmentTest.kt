/*
 * Tests the video tab inside a real HomeActivity, on clips written to the movies folder before the
 * activity opens. open() starts Home and waits until the tab's list reaches an expected row count,
 * date headers included. names() flattens those rows for comparison. tap() lays the list out by
 * hand so view holders exist, then clicks a row or a button inside it. option() goes through the
 * row's more menu, and started() waits for the next launched activity. tearDown closes the one
 * controller, so each test calls open exactly once.
 */
package com.ralrito.xrecord.screenrecorder.view.video

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.label.MediaEvent
import app.locale.FileUtil
import com.google.gson.Gson
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity
import filepicker.DateItem
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Video tab as Home shows it, on videos put in Movies/ScreenRecorder. */
@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {
    private val folder = File(FileUtil.moviesFolder)
    /**
     * Set by open(). The home and fragment getters read through it on every access.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    private val home get() = controller.get()
    private val fragment get() = home.videoFragment

    @Before
    fun setUp() {
        Host.install()
        folder.deleteRecursively()
    }

    @After
    fun tearDown() { controller.pause().stop().destroy() }

    private fun open(rows: Int) {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The count includes date headers: three videos over two days give 5.
        LibraryMedia.idleUntil { fragment.videos.size == rows }
    }

    private fun names() = fragment.videos.map { if (it is DateItem) "date" else File((it as FilePickerItem).path).name }

    /** Taps [id] in the row of [name] (the row itself for null). */
    private fun tap(name: String, id: Int? = null) {
        val list = fragment.binding.recyclerView
        // An exact 1080 by 4000 layout gives every row of these short lists a bound holder, so
        // positions taken from names() can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The row is found by its index in videos, the same index as its adapter position. An
        // unknown name gives -1 and no holder.
        val row = list.findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick()
        // Runs the click's posted work before the caller looks for results.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun option(name: String, id: Int) {
        tap(name, R.id.video_more)
        // The options menu is the latest dialog shown, and the view id chooses the action.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    private fun started(): Intent {
        var next: Intent? = null
        // Launches may come from posted work, so this polls and keeps the first intent found.
        LibraryMedia.idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Some launches carry one item and others a JSON array. Stripping the brackets from a
     * one-element array, such as the edit launch's items, lets both parse to a single item's path.
     */
    private fun item(intent: Intent, key: String) = intent.getStringExtra(key)!!.let { if (it.startsWith("[")) it.drop(1).dropLast(1) else it }
        .let { Gson().fromJson(it, FilePickerItem::class.java).path }

    @Test
    fun groupsByDateNewestFirstAndPlaysEditsOrCompressesARow() {
        LibraryMedia.video(File(folder, "old.mp4"), minutesAgo = 2 * LibraryMedia.DAY)
        LibraryMedia.video(File(folder, "mid.mp4"), minutesAgo = 1)
        LibraryMedia.video(File(folder, "new.mp4"))
        open(5)
        // Newest first within a day, with today's group above the older day.
        assertEquals(listOf("date", "new.mp4", "mid.mp4", "date", "old.mp4"), names())

        tap("mid.mp4")
        val play = started()
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(File(folder, "mid.mp4").path, item(play, "item"))
        // The edit and compress buttons act straight from the row, without the more menu.
        tap("old.mp4", R.id.video_edit)
        val edit = started()
        assertEquals(EditVideoActivity::class.java.name, edit.component!!.className)
        assertEquals(File(folder, "old.mp4").path, item(edit, "items"))
        tap("new.mp4", R.id.video_compress)
        assertEquals(CompressVideoActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun sharesAndRenamesThroughTheItemOptions() {
        val video = LibraryMedia.video(File(folder, "clip.mp4"))
        open(2)
        option("clip.mp4", R.id.option_share)
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // videos[1] is clip.mp4, right under its header, and the shared stream is its uri.
        assertEquals((fragment.videos[1] as FilePickerItem).uri, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))

        option("clip.mp4", R.id.option_rename)
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.binding.etContent.setText("holiday")
        dialog.binding.btnPositive.performClick()
        // Android 11+: the system asks the user before the media index renames the file
        val request = shadowOf(home).lastIntentSenderRequest
        shadowOf(home).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        // The list reloads under the new name, and on disk the old file is gone while the new one
        // exists.
        LibraryMedia.idleUntil { names() == listOf("date", "holiday.mp4") }
        assertFalse(video.exists())
        assertTrue(File(folder, "holiday.mp4").exists())
        // The input dialog closes once the rename finishes.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deleteRemovesTheFileAndItsRowsAndANewRecordingComesOnTop() {
        LibraryMedia.video(File(folder, "old.mp4"), minutesAgo = 2 * LibraryMedia.DAY)
        val keep = LibraryMedia.video(File(folder, "keep.mp4"), minutesAgo = 1)
        open(4)
        option("old.mp4", R.id.option_delete)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnNegative.performClick()
        assertTrue(File(folder, "old.mp4").exists())
        option("old.mp4", R.id.option_delete)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnPositive.performClick()
        assertFalse(File(folder, "old.mp4").exists())
        // With old.mp4 gone, its day header goes too, leaving a single header.
        LibraryMedia.idleUntil { names() == listOf("date", "keep.mp4") }

        LibraryMedia.video(File(folder, "rec.mp4"))
        // After this event the new recording lands on top under today's header, giving three rows.
        EventBus.getDefault().post(MediaEvent("update_list_video", "update_list_video"))
        LibraryMedia.idleUntil { names() == listOf("date", "rec.mp4", "keep.mp4") }
        assertEquals(3, fragment.binding.recyclerView.adapter!!.itemCount)
        assertTrue(keep.exists())
    }
}
