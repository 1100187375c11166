/*
 * Tests the multi-file picker: its tabs list videos and images under day headers, taps number the
 * chosen files in one sequence across both tabs, the strip of chosen files follows those numbers,
 * and Done returns the files as JSON in tap order. setUp wipes both media folders, and open starts
 * the picker with "Edit video" as its title extra. The Pickers helpers read each tab's rows, with
 * day headers as "date:" labels, tap files by name and read the number each chosen file shows. A
 * rotation test rebuilds the screen and checks that the tabs and taps still work.
 */
package com.ralrito.xrecord.screenrecorder.view.file_picker

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import app.locale.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.file_picker.Pickers.numbers
import com.ralrito.xrecord.screenrecorder.view.file_picker.Pickers.rows
import com.ralrito.xrecord.screenrecorder.view.file_picker.Pickers.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FilePickerActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val movies = File(FileUtil.moviesFolder)
    private val pictures = File(FileUtil.picturesFolder)

    @Before
    fun setUp() {
        Host.install()
        movies.deleteRecursively()
        pictures.deleteRecursively()
    }

    private fun open(): FilePickerActivity {
        // The "data" extra becomes the picker's title.
        val intent = Intent(app, FilePickerActivity::class.java).putExtra("data", "Edit video")
        return Robolectric.buildActivity(FilePickerActivity::class.java, intent).setup().get()
    }

    /** The file names in the strip of chosen files, with the number each shows. */
    private fun strip(picker: FilePickerActivity): List<String> {
        // Idles first, so the strip reflects the latest tap; each row must already have a view
        // holder, or the call fails.
        Pickers.idle()
        val strip = picker.binding.recyclerView
        return (0 until strip.adapter!!.itemCount).map {
            strip.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.selected_order).text.toString()
        }
    }

    @Test
    fun tabsListFilesByDayAndDoneReturnsTheChosenOnesInOrder() {
        // Dated two days back, so old.mp4 falls under its own dated header rather than today's.
        LibraryMedia.video(File(movies, "old.mp4"), minutesAgo = 2 * LibraryMedia.DAY)
        LibraryMedia.video(File(movies, "new.mp4"))
        LibraryMedia.image(File(pictures, "p.png"))
        val picker = open()
        assertEquals("Edit video", picker.binding.title.text.toString())
        val today = "date:" + app.getString(R.string.today)
        // The old day's label is built with the same TimeUtil.formatDate on a calendar moved back
        // two days.
        val oldDay = "date:" + TimeUtil.formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) })
        val videos = Pickers.tab(picker, 0)
        // The newest day comes first: today's header, new.mp4, then the older header and old.mp4.
        assertEquals(listOf(today, "new.mp4", oldDay, "old.mp4"), rows(videos, 4))
        // a day's header spans the grid's row, a file takes one of its three columns
        val (header, file) = (0..1).map { videos.findViewHolderForAdapterPosition(it)!!.itemView.width }
        assertEquals(videos.width, header)
        // Allows a pixel for the width split into three columns.
        assertEquals(videos.width / 3.0, file.toDouble(), 1.0)

        // Done with nothing chosen says so and stays open
        picker.binding.nextButton.performClick()
        assertEquals("select files first", ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)

        // Taps across tabs share one count: new.mp4 gets 1, p.png 2 and old.mp4 3.
        tap(videos, "new.mp4")
        picker.binding.tabs.getTabAt(1)!!.select()
        val images = Pickers.tab(picker, 1)
        assertEquals(listOf(today, "p.png"), rows(images, 2))
        tap(images, "p.png")
        picker.binding.tabs.getTabAt(0)!!.select()
        tap(videos, "old.mp4")
        assertEquals(mapOf("new.mp4" to "1", "old.mp4" to "3"), numbers(videos))
        assertEquals(mapOf("p.png" to "2"), numbers(images))
        assertEquals(listOf("1", "2", "3"), strip(picker))
        // The subtitle counts the chosen files per kind: two videos and one image.
        assertEquals("2 ${app.getString(R.string.videos)}/ 1 ${app.getString(R.string.image)}", picker.binding.subtitleText.text.toString())

        picker.binding.nextButton.performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val items: List<FilePickerItem> = Gson().fromJson(shadowOf(picker).resultIntent.getStringExtra("items"),
            object : TypeToken<List<FilePickerItem>>() {}.type)
        // The result follows tap order, not tab or date order.
        assertEquals(listOf("new.mp4", "p.png", "old.mp4"), items.map { File(it.path).name })
    }

    @Test
    fun tappingAChosenFileAgainDropsItAndMovesTheLaterNumbersUpInBothTabs() {
        for (name in listOf("a", "b")) LibraryMedia.video(File(movies, "$name.mp4"))
        for (name in listOf("p", "q")) LibraryMedia.image(File(pictures, "$name.png"))
        val picker = open()
        val videos = Pickers.tab(picker, 0)
        val images = Pickers.tab(picker, 1)
        rows(videos, 3)
        rows(images, 3)
        // Chosen numbers run a=1, p=2, b=3, q=4.
        tap(videos, "a.mp4")
        tap(images, "p.png")
        tap(videos, "b.mp4")
        tap(images, "q.png")

        // Dropping b (3) moves q from 4 to 3; dropping a next moves p to 1 and q to 2.
        tap(videos, "b.mp4")
        assertEquals(mapOf("a.mp4" to "1"), numbers(videos))
        assertEquals(mapOf("p.png" to "2", "q.png" to "3"), numbers(images))
        assertEquals(listOf("1", "2", "3"), strip(picker))

        tap(videos, "a.mp4")
        assertEquals(emptyMap<String, String>(), numbers(videos))
        assertEquals(mapOf("p.png" to "1", "q.png" to "2"), numbers(images))
        assertEquals(listOf("1", "2"), strip(picker))
    }

    @Test
    fun aRotatedPickerKeepsItsTabsAndTheirTaps() {
        LibraryMedia.video(File(movies, "v.mp4"))
        LibraryMedia.image(File(pictures, "p.png"))
        val controller = Robolectric.buildActivity(FilePickerActivity::class.java,
            Intent(app, FilePickerActivity::class.java).putExtra("data", "Edit video")).setup()
        // The first instance lists its files before the rotation.
        rows(Pickers.tab(controller.get(), 0), 2)
        // a rotation: the system saves the screen and makes it anew
        controller.recreate()
        val picker = controller.get()
        val today = "date:" + app.getString(R.string.today)
        val videos = Pickers.tab(picker, 0)
        assertEquals(listOf(today, "v.mp4"), rows(videos, 2))
        assertEquals(listOf(today, "p.png"), rows(Pickers.tab(picker, 1), 2))
        tap(videos, "v.mp4")
        assertEquals(mapOf("v.mp4" to "1"), numbers(videos))
        assertEquals(listOf("1"), strip(picker))
    }
}
