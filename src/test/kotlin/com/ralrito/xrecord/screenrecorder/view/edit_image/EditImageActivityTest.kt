/*
 * Checks that the image editor, opened on a seeded picture, writes an edited copy beside it when
 * Save is tapped and closes only after a delay. The single test clears the pictures folder, starts
 * the activity with the file_path and is_localpath extras, finds Save by its text and then
 * advances the main looper's clock.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_image

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.LibraryMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditImageActivityTest {
    /**
     * Walks the view tree depth first and collects every Button, since Save is found by its text
     * rather than by id.
     */
    private fun buttons(view: View): List<Button> =
        if (view is Button) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else emptyList()

    @Test
    fun savesTheEditedPictureBesideItThenCloses() {
        Host.install()
        val folder = File(FileUtil.picturesFolder)
        folder.deleteRecursively()
        val picture = LibraryMedia.image(File(folder, "shot.png"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditImageActivity::class.java)
            .putExtra("file_path", picture.path).putExtra("is_localpath", true)
        val activity = Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()

        buttons(activity.window.decorView).first { it.text == "Save" }.performClick()
        // Any file other than the original counts as output, so exactly one new file must appear,
        // named after the original with "_edit_".
        val saved = folder.listFiles()!!.filter { it != picture }
        assertEquals(1, saved.size)
        assertTrue(saved[0].name.startsWith("shot_edit_") && saved[0].name.endsWith(".png"))
        // The editor closes only after main-looper time passes; three seconds of idle time covers
        // that delay, and before it the activity is still open.
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }
}
