/*
 * Exercises the full-screen picture viewer on two pictures written to the pictures folder before
 * each test. setUp loads them back through MediaFileLoader and turns each into a FilePickerItem.
 * start() passes that list as JSON with position 1, so every test works on the second loaded item.
 * The tests cover the page and name shown, the share chooser, the editor hand-off and deletion
 * after confirmation.
 */
package com.ralrito.xrecord.screenrecorder.view.image_viewer

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ConfirmDialog
import app.locale.FileUtil
import app.prefs.MediaFileLoader
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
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
class ImageViewerActivityTest {
    /**
     * The exact list the viewer is given, so items[1] is the picture on screen in every test.
     */
    private lateinit var items: List<FilePickerItem>

    @Before
    fun setUp() {
        Host.install()
        // Clearing the folder first keeps files from earlier tests out of the loaded list.
        File(FileUtil.picturesFolder).deleteRecursively()
        // a.png is one minute older than b.png. Because a.png is shown at position 1, the loader
        // must list newer pictures first.
        LibraryMedia.image(File(FileUtil.picturesFolder, "a.png"), minutesAgo = 1)
        LibraryMedia.image(File(FileUtil.picturesFolder, "b.png"))
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        items = MediaFileLoader(resolver).loadImagesInFolder(FileUtil.picturesFolder)
            .map { FilePickerItem(it.id, it.file.path, width = it.width, height = it.height, size = it.size) }
    }

    private fun start() = Robolectric.buildActivity(ImageViewerActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ImageViewerActivity::class.java)
            .putExtra("items", items.toJson()).putExtra("current_position", 1)).setup().get()

    @Test
    fun showsThePictureAtTheGivenPositionAndSharesIt() {
        val activity = start()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("a.png", activity.findViewById<TextView>(R.id.tv_name).text)

        activity.findViewById<android.view.View>(R.id.linear_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The share click starts a chooser, and the real send intent travels inside it under
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is the item's uri, not its file path.
        assertEquals(items[1].uri, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    @Test
    fun editOpensTheImageEditorOnTheShownPicture() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.linear_edit).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, started.component!!.className)
        // The editor receives the path as a string, with is_localpath set to true.
        assertEquals(items[1].path, started.getStringExtra("file_path"))
        assertTrue(started.getBooleanExtra("is_localpath", false))
    }

    @Test
    fun deleteAsksThenDeletesTheShownPicture() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.linear_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        // Cancelling keeps the file. A second delete tap opens a new dialog, which getLatestDialog
        // then returns.
        dialog.binding.btnNegative.performClick()
        assertTrue(File(items[1].path).exists())
        activity.findViewById<android.view.View>(R.id.linear_delete).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnPositive.performClick()
        assertFalse(File(items[1].path).exists())
        // Only the shown picture is deleted: the other file stays and the viewer closes.
        assertTrue(File(items[0].path).exists())
        assertTrue(activity.isFinishing)
    }
}
