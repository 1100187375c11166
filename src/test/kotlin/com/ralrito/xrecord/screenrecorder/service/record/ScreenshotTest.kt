/*
 * Checks screenshots taken from the recording service's notification: the consent is answered by
 * hand in TransparentActivity, the new PNG is found by comparing the pictures folder before and
 * after, and the media index is queried for its path. Without overlays, or with the popup setting
 * off, the saved path comes back as a toast; with overlays the service shows a dialog whose
 * options open or delete the picture.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.dialog.ConfirmDialog
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenshotTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Overlay permission is set before the service starts, so each test chooses which path it
     * gets.
     */
    private fun start(overlays: Boolean) {
        Host.install()
        ShadowSettings.setCanDrawOverlays(overlays)
        // HomeActivity sets the app's own folders when it starts
        FileUtil.sharedPath = app.getExternalFilesDir(null)!!.path
        // each test's clock starts at the same time, so names from an earlier test would repeat
        File(FileUtil.picturesFolder).deleteRecursively()
        app.startForegroundService(Intent(app, ScreenRecordService::class.java))
        Host.idle()
    }

    private fun service() = Host.services.values.single().get() as ScreenRecordService

    private fun screenshots(): Set<String> = File(FileUtil.picturesFolder).list()?.toSet() ?: emptySet()

    /** Taps the notification's screenshot button, answers the consent and waits for the new picture. */
    private fun screenshot(): File {
        val before = screenshots()
        Host.tapNotification("screenshotButton")
        Host.idle()
        val intent = shadowOf(app).nextStartedActivity!!
        // The started intent carries the check_screenshot_permission request in its data extra.
        assertEquals("check_screenshot_permission", intent.getStringExtra("data"))
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, intent).setup().get()
        Host.answerConsent(transparent, shadowOf(transparent).nextStartedActivityForResult.intent, true)
        shadowOf(app).clearNextStartedActivities()
        var name: String? = null
        // Polls until a file missing from the earlier listing appears, and keeps the first such
        // name.
        assertTrue(Host.await { (screenshots() - before).firstOrNull()?.also { name = it } != null })
        return File(FileUtil.picturesFolder, name!!)
    }

    /**
     * Reads the _data column of every row; use closes the cursor once the sequence ends after the
     * last row.
     */
    private fun indexedImages(): List<String> =
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun screenshotSavesAFrameAsAPictureInTheIndex() {
        start(overlays = false)
        val png = screenshot()
        assertTrue(Regex("Screenshot_\\d{8}_\\d{6}\\.png").matches(png.name))
        assertTrue(Host.await { png.path in indexedImages() })
        // without overlays the saved path is told
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == png.path })
        // No .mp4 may lie directly in the shared folder; listFiles returns null when the folder is
        // missing, which counts as none.
        assertTrue(File(FileUtil.sharedPath).listFiles { f -> f.name.endsWith(".mp4") }.isNullOrEmpty())
    }

    @Test
    fun withOverlaysThePopupOpensWithTheScreenshotAndOpensIt() {
        start(overlays = true)
        val png = screenshot()
        // The popup can take up to 10 s of polling to show.
        assertTrue(Host.await(10.0) { service().dialog?.isShowing == true })
        val dialog = service().dialog!!
        assertEquals(png.path, dialog.helper!!.path)
        // The dialog's helper holds the screenshot's path and type 2, the type a .png item also
        // reads in the file-picker test.
        assertEquals(2, dialog.helper!!.type)
        // The first option opens the picture in ImageViewerActivity and dismisses the dialog.
        dialog.binding.firstOption.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, open.component!!.className)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun popupOffTakesTheNoOverlayPath() {
        start(overlays = true)
        // Turning the popup setting off after the start makes the screenshot take the toast path,
        // and no dialog is created.
        service().settings.putBoolean("setting_popup", false)
        val png = screenshot()
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == png.path })
        assertEquals(null, service().dialog)
    }

    @Test
    fun deleteFromThePopupAsksThenDeletesOnlyOnDelete() {
        start(overlays = true)
        val png = screenshot()
        assertTrue(Host.await(10.0) { service().dialog?.isShowing == true })
        service().dialog!!.binding.fourthOption.performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        // Cancelling the confirmation must keep the file; confirming it deletes the file and
        // removes it from the media index.
        confirm.binding.btnNegative.performClick()
        assertTrue(png.exists())
        service().dialog!!.binding.fourthOption.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnPositive.performClick()
        assertFalse(png.exists())
        assertTrue(Host.await { png.path !in indexedImages() })
    }

    @Test
    fun notificationHomeOpensHomeOnThatTab() {
        start(overlays = false)
        Host.tapNotification("homeButton")
        Host.idle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("home", home.getStringExtra("data"))
        // The home button opens HomeActivity without stopping the service.
        assertNotNull(service())
    }
}
