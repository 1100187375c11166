/*
 * Checks the home screen under Robolectric in three areas. It tests the tab chosen from the launch
 * extra and from event bus messages, and the record and stop buttons against the intents started
 * for the recording service. It also tests the settings page writing to shared preferences. Each
 * test opens HomeActivity through home(), which records the controller so tearDown can take every
 * opened activity through pause, stop and destroy. Service starts are read as a queue from the
 * shadow application, so a test drains that queue before acting and then sees only the intents its
 * own clicks produced.
 */
package com.ralrito.xrecord.screenrecorder.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.label.MediaEvent
import com.google.android.material.slider.Slider
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity
import com.ralrito.xrecord.screenrecorder.view.faq.FAQActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The preferences file that the settings test reads back. Choices confirmed on the settings
     * page are checked here.
     */
    private val prefs = app.getSharedPreferences("screen_recorder_prefs", Context.MODE_PRIVATE)
    /**
     * Every controller built by home() is kept here, including the second activity in the settings
     * test, so none stays open after a test.
     */
    private val opened = ArrayList<ActivityController<HomeActivity>>()

    @Before
    fun setUp() = Host.install()

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    private fun home(data: String? = null): HomeActivity {
        val intent = Intent(app, HomeActivity::class.java).apply { data?.let { putExtra("data", it) } }
        // setup() takes the activity through create, start and resume. The controller is stored
        // before the activity is handed back.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { opened += it }
        // Runs the main-thread work posted during startup, so fragments and the selected page are
        // in place before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * generateSequence stops at the first null, so this drains every queued service start. Only
     * ScreenRecordService intents are kept, mapped to their actions.
     */
    private fun startedServiceActions() = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == ScreenRecordService::class.java.name }.map { it.action }.toList()

    @Test
    fun dataExtraAndEventsSelectTheirTab() {
        // With the "setting" extra, the pager opens on page 3, the last of the four tabs.
        val home = home("setting")
        assertEquals(4, home.binding.tabLayout.tabCount)
        (0 until 4).forEach { assertNotNull(home.binding.tabLayout.getTabAt(it)!!.icon) }
        assertEquals(3, home.binding.viewPager.currentItem)
        // Each event name selects a page: "edit" gives 2 and "home" gives 0. Idling lets the
        // posted page change run before each check.
        for ((event, page) in listOf("edit" to 2, "home" to 0)) {
            EventBus.getDefault().post(MediaEvent(event, null))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, home.binding.viewPager.currentItem)
        }
    }

    @Test
    fun recordAndStopButtonsTalkToTheServiceAndFollowItsState() {
        val home = home()
        // Drains the starts made while opening, so the queue holds only what the clicks below
        // start.
        startedServiceActions()
        home.binding.btnRecord.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("record", startedServiceActions().last())

        // No idle follows this post, and the visibility checks right after it rely on the buttons
        // switching at once.
        EventBus.getDefault().post(MediaEvent("show_stop_button", null))
        assertEquals(View.GONE, home.binding.btnRecord.visibility)
        assertEquals(View.VISIBLE, home.binding.btnStop.visibility)
        home.binding.btnStop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing against a one-element list shows that the stop click started exactly one
        // service intent since the last drain.
        assertEquals(listOf("stop"), startedServiceActions())
        EventBus.getDefault().post(MediaEvent("show_record_button", null))
        assertEquals(View.VISIBLE, home.binding.btnRecord.visibility)

        // The toolbar icon opens the FAQ screen.
        home.binding.includedToolbar.iconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FAQActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsChoicesAreSavedAndShown() {
        val home = home("setting")
        val settings = home.settingFragment.binding
        // countdown: the picker's third option, confirmed
        settings.llCountdown.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val options = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog's list gets no layout pass of its own here, so it is measured and laid out by
        // hand to create child rows. Child 2 is the third option.
        options.measure(1080, 1920); options.layout(0, 0, 1080, 1920)
        options.getChildAt(2).findViewById<View>(R.id.radio_button).performClick()
        picker.findViewById<View>(R.id.title_text).performClick()
        // The option's index, 2, is what is stored, and the summary shows it as "5s".
        assertEquals(2, prefs.getInt("setting_countdown", -1))
        assertEquals("5s", settings.tvCountdown.text.toString())
        // segment size: the slider, confirmed
        settings.llVideoSegment.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Setting the slider value stores nothing by itself. Tapping the label confirms it and
        // writes 4 to the preference.
        sheet.findViewById<Slider>(R.id.slider).value = 4f
        sheet.findViewById<View>(R.id.label_text).performClick()
        assertEquals(4, prefs.getInt("setting_video_segment", -1))
        // audio source: the audio setting's returned label
        settings.llAudio.performClick()
        val audio = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(AudioSettingActivity::class.java.name, audio.component!!.className)
        // Delivers the result the audio screen returns. The label extra appears in the summary
        // unchanged.
        shadowOf(home).receiveResult(audio, Activity.RESULT_OK, Intent().putExtra("setting_audio", "Microphone"))
        assertEquals("Microphone", settings.tvAudio.text.toString())

        // A fresh HomeActivity builds its summaries from the saved preferences, not from the first
        // activity's views.
        val again = home("setting").settingFragment.binding
        assertEquals("5s", again.tvCountdown.text.toString())
        // The stored segment size of 4 is shown with a GB unit.
        assertEquals("4 GB", again.tvVideoSegment.text.toString())
    }
}
