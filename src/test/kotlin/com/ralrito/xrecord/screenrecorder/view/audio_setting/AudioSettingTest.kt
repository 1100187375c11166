/*
 * Tests the audio source screen. Picking an option writes its index to screen_recorder_prefs, and
 * back returns RESULT_OK with the option's label. A choice that needs the microphone goes through
 * an explainer dialog and the runtime permission, and keeps the old value until the permission is
 * granted.
 */
package com.ralrito.xrecord.screenrecorder.view.audio_setting

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.listeners.CallbackHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AudioSettingTest {
    /**
     * Opens the same shared preferences file the screen writes, so saved choices can be read
     * without going through the app.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("screen_recorder_prefs", Context.MODE_PRIVATE)

    private fun tapOption(activity: AudioSettingActivity, position: Int) {
        val list = activity.binding.recyclerView
        // A RecyclerView creates no child rows until it is measured and laid out, so a fixed
        // 1080x1920 pass is forced before getChildAt.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choiceIsSavedAndItsLabelReturned() {
        // Granting the permission first lets the Microphone option at position 1 be saved
        // directly, with no dialog.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(AudioSettingActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(4, activity.binding.recyclerView.adapter!!.itemCount)

        tapOption(activity, 1)
        assertEquals(1, prefs.getInt("setting_audio", -1))

        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Microphone", shadowOf(activity).resultIntent.getStringExtra("setting_audio"))
    }

    @Test
    fun deniedMicrophoneKeepsTheOldChoice() {
        val activity = Robolectric.buildActivity(AudioSettingActivity::class.java).setup().get()
        // Without the permission, option 3 opens the explainer dialog instead of saving.
        tapOption(activity, 3)
        // the explainer asks for the permission through its allow button
        val dialog = ShadowDialog.getLatestDialog() as CallbackHolder
        dialog.findViewById<android.view.View>(com.ralrito.xrecord.screenrecorder.R.id.btn_allow)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0])

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial stores nothing new: the read falls back to 0 whether the key is unset or
        // already holds 0.
        assertEquals(0, prefs.getInt("setting_audio", 0))
        assertEquals("Microphone permission denied", ShadowToast.getTextOfLatestToast())

        // The same request answered as granted saves option 3 and marks it selected in the list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(3, prefs.getInt("setting_audio", 0))
        assertTrue(activity.audioOptions[3].selected)
    }
}
