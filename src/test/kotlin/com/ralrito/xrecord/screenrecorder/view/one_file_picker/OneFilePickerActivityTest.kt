/*
 * Tests the single-file picker, opened with string extras that set the media type and the title.
 * Each test clears the movies and pictures folders and seeds them with new files. It then reads
 * the grid through Pickers, where each day's files follow a date header. Tapping a file finishes
 * the picker with the chosen item as JSON in the result intent.
 */
package com.ralrito.xrecord.screenrecorder.view.one_file_picker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import app.locale.TimeUtil
import com.google.gson.Gson
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.file_picker.Pickers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class OneFilePickerActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val movies = File(FileUtil.moviesFolder)
    private val pictures = File(FileUtil.picturesFolder)

    @Before
    fun setUp() {
        Host.install()
        movies.deleteRecursively()
        pictures.deleteRecursively()
    }

    /**
     * Each pair becomes a string extra on the launch intent, so the picker is opened with no
     * extras when none are given.
     */
    private fun open(vararg extras: Pair<String, String>): OneFilePickerActivity {
        val intent = Intent(app, OneFilePickerActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(OneFilePickerActivity::class.java, intent).setup().get()
    }

    @Test
    fun imageTypeListsThePicturesByDayAndReturnsTheTappedOne() {
        // A video is added so the test can see that the image-typed list leaves it out.
        LibraryMedia.video(File(movies, "v.mp4"))
        LibraryMedia.image(File(pictures, "new.png"))
        // The picture is dated two days back so that it falls under a second date header.
        LibraryMedia.image(File(pictures, "old.png"), minutesAgo = 2 * LibraryMedia.DAY)
        val picker = open("file_type" to "image", "data" to "Edit image")
        assertEquals("Edit image", picker.binding.optionalTitle!!.text.toString())
        // The header for the older picture shows the date two days back, in TimeUtil's format.
        // Today's header is the string resource.
        val oldDay = "date:" + TimeUtil.formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) })
        // Four rows: a header and a file for each of the two days, with the newest day first.
        assertEquals(listOf("date:" + app.getString(R.string.today), "new.png", oldDay, "old.png"),
            Pickers.rows(picker.binding.recyclerView, 4))

        Pickers.tap(picker.binding.recyclerView, "old.png")
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result holds one item as a single JSON object, not a list.
        val item = Gson().fromJson(shadowOf(picker).resultIntent.getStringExtra("items"), FilePickerItem::class.java)
        assertEquals(File(pictures, "old.png").path, item.path)
        assertEquals(2, item.type)
    }

    @Test
    fun withoutATypeItListsVideosAndMarksAnEmptyFolder() {
        LibraryMedia.image(File(pictures, "p.png"))
        // With no extras, the picker lists videos, so the only file, a picture, does not appear.
        val picker = open()
        // The progress bar going away marks the end of loading. The empty-state checks below would
        // be meaningless before that.
        assertTrue(Pickers.await { picker.binding.progressBar.visibility == View.GONE })
        assertEquals(View.VISIBLE, picker.binding.icEmptyVideo.visibility)
        assertEquals(View.GONE, picker.binding.icEmptyImage.visibility)
        // A missing adapter counts as zero rows.
        assertEquals(0, picker.binding.recyclerView.adapter?.itemCount ?: 0)
    }
}
