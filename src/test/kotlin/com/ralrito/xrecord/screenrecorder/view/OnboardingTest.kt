/*
 * Exercises each onboarding screen on its own through Robolectric. Each test checks which
 * preference the screen writes and which screen it starts next, including the branches where a
 * permission is denied or withheld. next() pumps the main looper until the activity starts
 * something, and prefs reads through a new PreferenceStore over the test application.
 */
package com.ralrito.xrecord.screenrecorder.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.locale.LanguageUtil
import app.prefs.PreferenceStore
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity
import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity
import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity
import config.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The onboarding screens as the app joins them: splash, language, thanks, overlay, storage. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = PreferenceStore(app)
    /**
     * Captured when the test instance is created, so restoreLocale can undo any locale change a
     * test causes.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * setup() drives create through resume, so the returned screen is visible and its onCreate
     * work has already run.
     */
    private fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** Runs the main looper (and waits for background work) until [activity] starts another screen. */
    private fun next(activity: Activity): String? {
        // Runs up to 100 rounds of 100 ms of looper time, about 10 s of app clock, with short real
        // sleeps so background threads can progress. Returns the started class name, or the action
        // for an implicit intent such as the overlay settings screen.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className ?: it.action }
            Thread.sleep(5)
        }
        return null
    }

    @Test
    fun freshInstallGoesFromSplashToLanguage() {
        assertEquals(LanguageActivity::class.java.name, next(launch(SplashActivity::class.java)))
    }

    @Test
    fun splashSkipsTheStepsAlreadyDone() {
        val splash = launch(SplashActivity::class.java)
        // This first call consumes the language screen that a fresh splash starts, so later calls
        // see only what navigateNext starts.
        next(splash)
        // Each flag or grant marks one more step as done, so navigateNext moves one screen further
        // each time: thanks, overlay, storage, then home.
        prefs.putBoolean("no_set_language", false)
        splash.navigateNext()
        assertEquals(ThanksActivity::class.java.name, next(splash))
        prefs.putBoolean("first_run", false)
        splash.navigateNext()
        assertEquals(AllowPopupActivity::class.java.name, next(splash))
        prefs.putBoolean("ask_overlay_again", false)
        splash.navigateNext()
        assertEquals(StoragePermissionActivity::class.java.name, next(splash))
        shadowOf(app).grantPermissions(*Constants.storagePermissions)
        splash.navigateNext()
        assertEquals(HomeActivity::class.java.name, next(splash))
    }

    @Test
    fun languageDoneSavesAndAppliesTheChoiceAndGoesOn() {
        val screen = launch(LanguageActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rcv_language)
        // Runs up to 100 rounds of a 10 ms sleep and 50 ms of looper time; each round does nothing
        // once the adapter is set and rows exist.
        repeat(100) { if (list.adapter == null || list.childCount == 0) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val name = { row: View -> row.findViewById<TextView>(R.id.tv_language).text.toString() }
        // the current language is listed first and marked
        assertEquals("English", name(rows[0]))
        assertTrue(rows[0].findViewById<android.widget.RadioButton>(R.id.rb_language).isChecked)
        rows.first { name(it) == "French" }.performClick()
        screen.findViewById<View>(R.id.img_done).performClick()

        assertFalse(prefs.getBoolean("no_set_language", true))
        assertEquals("fr", LanguageUtil.getSavedLanguage(app))
        assertEquals(ThanksActivity::class.java.name, next(screen))
        assertEquals("fr", launch(ThanksActivity::class.java).resources.configuration.locales[0].language)
    }

    @Test
    fun thanksContinueClearsFirstRunAndGoesOn() {
        val screen = launch(ThanksActivity::class.java)
        screen.findViewById<View>(R.id.btn_continue).performClick()
        assertFalse(prefs.getBoolean("first_run", true))
        assertEquals(AllowPopupActivity::class.java.name, next(screen))
    }

    @Test
    fun overlayScreenGoesOnOnlyOnceGranted() {
        val screen = launch(AllowPopupActivity::class.java)
        screen.findViewById<View>(R.id.check_box).performClick()
        assertFalse(prefs.getBoolean("ask_overlay_again", true))

        screen.findViewById<View>(R.id.btn_primary).performClick()
        // The overlay settings request is an implicit intent, so next() returns its action instead
        // of a class name.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next(screen))
        // next() already consumed the started intent, but the for-result record is kept
        // separately, so the request can still be read here.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        // Returning with the permission still off shows the toast and starts nothing. The result
        // code does not decide this, as the identical RESULT_CANCELED below shows.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertEquals(screen.getString(R.string.can_not_show_overlay), ShadowToast.getTextOfLatestToast())
        assertNull(next(screen))

        // After the overlay permission is set, returning the same canceled result moves on, so the
        // screen checks canDrawOverlays itself.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertTrue(prefs.getBoolean("show_floating_ball", false))
        assertEquals(StoragePermissionActivity::class.java.name, next(screen))
    }

    @Test
    fun storageScreenGoesHomeOnlyWhenGranted() {
        val screen = launch(StoragePermissionActivity::class.java)
        screen.findViewById<View>(R.id.btn_primary).performClick()
        shadowOf(screen).nextStartedActivity // the system's permission dialog
        val request = shadowOf(screen).lastRequestedPermission
        // Every requested permission is answered as denied, with the array sized to match the
        // request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(screen.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast())
        assertNull(next(screen))

        // Once the permission is granted, the primary button goes home directly; idle() runs
        // anything it posted before the started intent is read.
        shadowOf(app).grantPermissions(*Constants.storagePermissions)
        screen.findViewById<View>(R.id.btn_primary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Flags are compared exactly: home must start as a new task that clears the onboarding
        // screens, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }
}
