/*
 * Drives the Home screen's Edit tab under Robolectric and checks that each tool asks for the right
 * picker and that the picker's result leads to the matching editor with the chosen files. setUp
 * empties the movies and pictures folders, seeds two videos and one image, then opens Home with
 * the "edit" extra and checks that it lands on page 2. The use helper does the round trip the
 * system would do: it takes Home's pending start-for-result request, builds that picker from the
 * same intent, lets the test act in it, hands the picker's result code and intent back to Home,
 * and returns whatever Home starts next. Tests then check that intent and, for some editors, build
 * them to see that they load the chosen files.
 */
package com.ralrito.xrecord.screenrecorder.view.edit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.filepicker.FileInfoDialog
import app.locale.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity
import com.ralrito.xrecord.screenrecorder.view.file_picker.Pickers
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Wiped in every setUp, so each test sees only the files it seeds and the row counts are
     * exact.
     */
    private val movies = File(FileUtil.moviesFolder)
    private val pictures = File(FileUtil.picturesFolder)
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // Called first, before the folders are prepared or any screen is built.
        Host.install()
        movies.deleteRecursively()
        pictures.deleteRecursively()
        // a.mp4 is dated a minute before b.mp4; both fall under the same day, so the videos list
        // has three rows: one day header and two files.
        LibraryMedia.video(File(movies, "a.mp4"), minutesAgo = 1)
        LibraryMedia.video(File(movies, "b.mp4"))
        LibraryMedia.image(File(pictures, "p.png"))
        // Home opened on its Edit tab, as the app's "edit" jump does
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("data", "edit")).setup().get()
        // Lets pending picker and list work finish before the page is checked.
        Pickers.idle()
        // The Edit tab is page index 2 of the pager.
        assertEquals(2, home.binding.viewPager.currentItem)
    }

    /**
     * Taps the Edit tab's [tool], checks the picker it asks for, runs that picker with [pick] and hands
     * its result back to the tab as the system does; returns the screen the tab opens then, if any.
     */
    private fun <T : Activity> use(tool: Int, picker: Class<T>, title: Int, pick: (T) -> Unit): Intent? {
        home.editFragment.requireView().findViewById<View>(tool).performClick()
        // The tool must have started an activity for result; without one this line throws before
        // any assertion.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(picker.name, request.component!!.className)
        // The picker's title travels in the "data" extra as the tool's string resource.
        assertEquals(app.getString(title), request.getStringExtra("data"))
        // Cleared so that the final nextStartedActivity sees only what Home starts after the
        // result, not the picker request itself.
        shadowOf(home).clearNextStartedActivities()
        // Built from the very request intent, so the picker sees the extras Home sent.
        val screen = Robolectric.buildActivity(picker, request).setup().get()
        pick(screen)
        // Delivers the picker's outcome to Home the way the system would on return.
        shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        Pickers.idle()
        // Null when Home started nothing, which the last test relies on.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Reduces the JSON list of picked items to bare file names, so the assertions do not depend on
     * the folder path.
     */
    private fun names(json: String?): List<String> =
        Gson().fromJson<List<FilePickerItem>>(json, object : TypeToken<List<FilePickerItem>>() {}.type).map { File(it.path).name }

    @Test
    fun toolsOpenThePickersAndThenTheEditorsWithTheChosenFiles() {
        val editor = use(R.id.edit_video, FilePickerActivity::class.java, R.string.edit_video) {
            // Tab 0 of the multi-file picker lists videos; three rows are one day header plus
            // a.mp4 and b.mp4.
            val videos = Pickers.tab(it, 0)
            Pickers.rows(videos, 3)
            // Tapping a before b fixes the order expected in the editor's "items" extra.
            Pickers.tap(videos, "a.mp4")
            Pickers.tap(videos, "b.mp4")
            it.binding.nextButton.performClick()
        }!!
        assertEquals(EditVideoActivity::class.java.name, editor.component!!.className)
        assertEquals(listOf("a.mp4", "b.mp4"), names(editor.getStringExtra("items")))
        // Building the editor from the intent checks that it turns the "items" JSON into its view
        // model's clips.
        val editing = Robolectric.buildActivity(EditVideoActivity::class.java, editor).setup().get()
        assertEquals(listOf("a.mp4", "b.mp4"), editing.viewModel.videos.map { File(it.filePath).name })

        val image = use(R.id.edit_image, OneFilePickerActivity::class.java, R.string.edit_image) {
            // The single-file picker ends on a tap, with no Next button; two rows here are the day
            // header and p.png.
            Pickers.rows(it.binding.recyclerView, 2)
            Pickers.tap(it.binding.recyclerView, "p.png")
        }!!
        assertEquals(EditImageActivity::class.java.name, image.component!!.className)
        // The image editor gets the picture's full path in the "file_path" extra.
        assertEquals(File(pictures, "p.png").path, image.getStringExtra("file_path"))

        val compress = use(R.id.compress_video, OneFilePickerActivity::class.java, R.string.compress_video) {
            Pickers.rows(it.binding.recyclerView, 3)
            Pickers.tap(it.binding.recyclerView, "b.mp4")
        }!!
        assertEquals(CompressVideoActivity::class.java.name, compress.component!!.className)
        val compressing = Robolectric.buildActivity(CompressVideoActivity::class.java, compress).setup().get()
        // The compressor's view model must hold exactly the tapped file.
        assertEquals(File(movies, "b.mp4").path, compressing.viewModel.video.filePath)
    }

    @Test
    fun aLongPressInTheCompressPickerShowsTheVideosSheetWhoseSelectOpensTheCompressor() {
        val compress = use(R.id.compress_video, OneFilePickerActivity::class.java, R.string.compress_video) {
            val grid = it.binding.recyclerView
            // rows returns the row labels in adapter order, so indexOf gives a.mp4's adapter
            // position.
            val row = Pickers.rows(grid, 3).indexOf("a.mp4")
            grid.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            // The long press must leave a FileInfoDialog on top; any other dialog fails the cast.
            val sheet = ShadowDialog.getLatestDialog() as FileInfoDialog
            assertEquals(File(movies, "a.mp4").path, sheet.item.path)
            // The sheet's resolution label joins "240P" with the localized landscape word in
            // parentheses.
            assertEquals("240P (" + app.getString(R.string.landscape) + ")", sheet.binding.tvResolution.text.toString())
            // Select in the sheet ends the picker with a.mp4, as a tap on the row would.
            sheet.binding.layoutSelect.performClick()
        }!!
        assertEquals(CompressVideoActivity::class.java.name, compress.component!!.className)
        val compressing = Robolectric.buildActivity(CompressVideoActivity::class.java, compress).setup().get()
        assertEquals(File(movies, "a.mp4").path, compressing.viewModel.video.filePath)
    }

    @Test
    fun aPickerLeftWithoutAChoiceOpensNothing() {
        // The compress-image tool reuses the single-file picker under the compress_file title and
        // restricts it with a "file_type" of "image".
        val next = use(R.id.compress_image, OneFilePickerActivity::class.java, R.string.compress_file) {
            assertEquals("image", it.intent.getStringExtra("file_type"))
            // Tapping the cover image leaves the picker without choosing, so Home must open no
            // screen.
            it.binding.coverImage.performClick()
        }
        assertNull(next)
    }
}
