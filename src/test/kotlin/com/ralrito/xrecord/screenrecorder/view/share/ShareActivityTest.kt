/*
 * Checks the share screen on a short video written into Movies/ScreenRecorder/Edit and passed by
 * path under key_path. It drives the preview slider through ShareSliderListener directly, then
 * presses the share button and reads the chooser intent that the screen starts.
 */
package com.ralrito.xrecord.screenrecorder.view.share

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.locale.TimeUtil
import app.share.ShareSliderListener
import androidx.test.core.app.ApplicationProvider
import com.ralrito.xrecord.screenrecorder.start.Host
import edit.Media
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    @Test
    fun sharesTheSavedVideoThroughTheChooser() {
        Host.install()
        val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenRecorder/Edit")
        // Writes a 320x240 clip and returns its file, whose path the screen receives.
        val video = Media.video(File(movies, "Edit_1.mp4"), 320, 240, 1)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShareActivity::class.java).putExtra("key_path", video.path)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        assertEquals("Edit_1.mp4", activity.binding.tvFileName.text.toString())

        // a drag on the slider seeks the preview and shows the position
        ShareSliderListener(activity).onValueChange(activity.binding.slider, 500f, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(500L, activity.exoPlayer.currentPosition)
        assertEquals(TimeUtil.formatDurationWithTenths(500), activity.binding.durationText.text.toString())

        activity.binding.btnShare.performClick()
        var chooser: Intent? = null
        // The chooser is started after a delay, so the test polls and keeps the first started
        // intent.
        Media.idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The send intent inside the chooser carries the MP4 type and a stream uri.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", send.type)
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
