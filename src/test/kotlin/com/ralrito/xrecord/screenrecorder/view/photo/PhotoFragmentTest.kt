/*
 * Tests the pictures tab fragment, hosted alone in a plain FragmentActivity and fed by pictures
 * written to the pictures folder. The fragment's items mix DateItem headers with FilePickerItem
 * entries, and names() flattens them to "date" or a file name for comparison. Tapping a picture
 * opens the image viewer with the pictures only, headers removed. The position is counted in that
 * header-free list, so the picture at grid index 2 arrives as position 1.
 */
package com.ralrito.xrecord.screenrecorder.view.photo

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.label.MediaEvent
import app.locale.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import filepicker.DateItem
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoFragmentTest {
    private val folder = File(FileUtil.picturesFolder)
    private lateinit var activity: Activity
    private lateinit var fragment: PhotoFragment

    @Before
    fun setUp() {
        Host.install()
        folder.deleteRecursively()
    }

    private fun open() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so the fragment's views inflate with the app's styles.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        fragment = PhotoFragment()
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun names() = fragment.items.map { if (it is DateItem) "date" else File((it as FilePickerItem).path).name }

    @Test
    fun groupsPicturesByDateAndOpensTheViewerAtTheTappedOne() {
        LibraryMedia.image(File(folder, "old.png"), minutesAgo = 2 * LibraryMedia.DAY)
        LibraryMedia.image(File(folder, "mid.png"), minutesAgo = 1)
        LibraryMedia.image(File(folder, "new.png"))
        open()
        // Loading finishes only after posted work runs, so this idles until two headers and three
        // pictures are present.
        LibraryMedia.idleUntil { fragment.items.size == 5 }
        // old.png, two days back, sits under its own header, while new.png and mid.png share
        // today's.
        assertEquals(listOf("date", "new.png", "mid.png", "date", "old.png"), names())

        fragment.onItemClick(fragment.items[2] as FilePickerItem)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
        val items: ArrayList<FilePickerItem> = Gson().fromJson(started.getStringExtra("items"), object : TypeToken<ArrayList<FilePickerItem>>() {}.type)
        assertEquals(listOf("new.png", "mid.png", "old.png"), items.map { File(it.path).name })
        assertEquals(1, started.getIntExtra("current_position", -1))
    }

    @Test
    fun aDeletedPictureLeavesTheGridAndTheViewersList() {
        LibraryMedia.image(File(folder, "old.png"), minutesAgo = 1)
        LibraryMedia.image(File(folder, "new.png"))
        open()
        LibraryMedia.idleUntil { fragment.items.size == 3 }
        // The file is deleted from disk with no event posted. The wait below shows the list
        // shrinking from 3 rows to 2 without further prompting, leaving today's header over
        // old.png.
        File(folder, "new.png").delete()
        LibraryMedia.idleUntil { fragment.items.size == 2 }

        // Index 1 is old.png, now the only picture, so the viewer list has one entry and position
        // 0.
        fragment.onItemClick(fragment.items[1] as FilePickerItem)
        val started = shadowOf(activity).nextStartedActivity
        val items: ArrayList<FilePickerItem> = Gson().fromJson(started.getStringExtra("items"), object : TypeToken<ArrayList<FilePickerItem>>() {}.type)
        assertEquals(listOf("old.png"), items.map { File(it.path).name })
        assertEquals(0, started.getIntExtra("current_position", -1))
    }

    @Test
    fun putsANewScreenshotOnTopWhenToldToUpdate() {
        LibraryMedia.image(File(folder, "old.png"), minutesAgo = 2 * LibraryMedia.DAY)
        open()
        LibraryMedia.idleUntil { fragment.items.size == 2 }
        LibraryMedia.image(File(folder, "shot.png"))
        // After this event the fragment reloads and shows four rows: a new header for today with
        // shot.png above the older day.
        EventBus.getDefault().post(MediaEvent("update_list_image", null))
        LibraryMedia.idleUntil { fragment.items.size == 4 }
        assertEquals(listOf("date", "shot.png", "date", "old.png"), names())

        fragment.onItemClick(fragment.items[1] as FilePickerItem)
        // shot.png comes first in the header-free list, so it opens at position 0.
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("current_position", -1))
    }
}
