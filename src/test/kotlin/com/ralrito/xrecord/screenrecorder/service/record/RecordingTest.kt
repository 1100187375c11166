/*
 * Runs the screen recorder service end to end under Robolectric: taps on its foreground
 * notification start, pause, resume and stop a recording, consent and permission answers are fed
 * to TransparentActivity by hand, and the saved file is checked through the media probe. Each test
 * starts from a fresh Host, an emptied movies folder and a started service. record() must come
 * before stopAndSave(), because stopping expects ProcessingActivity to be the next started
 * activity, and record() clears the queue so that it will be.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import app.prefs.PreferenceStore
import com.google.gson.Gson
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.processing.ProcessingActivity
import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity
import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity
import android.media.MediaRecorder
import host.MediaIndexProvider
import host.RecorderShadow
import org.robolectric.shadow.api.Shadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Host.install()
        // The microphone is granted by default so recording with sound asks nothing; one test
        // denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // HomeActivity sets the app's own folders when it starts
        FileUtil.sharedPath = app.getExternalFilesDir(null)!!.path
        // each test's clock starts at the same time, so names from an earlier test would repeat
        File(FileUtil.moviesFolder).deleteRecursively()
        app.startForegroundService(Intent(app, ScreenRecordService::class.java))
        Host.idle()
    }

    /**
     * Fails unless exactly one service is running.
     */
    private fun service() = Host.services.values.single().get() as ScreenRecordService

    /**
     * Each call takes one intent off the application's queue of started activities, or null when
     * it is empty.
     */
    private fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** Taps the notification (record), answers the consent and lets the recording start. */
    private fun record(granted: Boolean = true): TransparentActivity {
        Host.tapNotification("content")
        Host.idle()
        val intent = nextActivity()!!
        assertEquals(TransparentActivity::class.java.name, intent.component!!.className)
        // setup() runs the activity's lifecycle; the consent request it started is then taken from
        // its shadow and answered.
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, intent).setup().get()
        Host.answerConsent(transparent, shadowOf(transparent).nextStartedActivityForResult.intent, granted)
        // Clearing the queue leaves the next started activity to be whatever stopping the
        // recording opens.
        shadowOf(app).clearNextStartedActivities()
        Host.idle()
        return transparent
    }

    private fun stopAndSave(): RecordSuccessActivity {
        Host.tapNotification("stopButton")
        Host.idle()
        val processing = nextActivity()!!
        assertEquals(ProcessingActivity::class.java.name, processing.component!!.className)
        val processingActivity = Robolectric.buildActivity(ProcessingActivity::class.java, processing).setup().get()
        var success: Intent? = null
        // The success screen may take several rounds to appear, so this polls for up to 30 s,
        // accepting it from either the processing activity or the application, and keeps its
        // intent.
        assertTrue(Host.await { (shadowOf(processingActivity).nextStartedActivity ?: nextActivity())?.also { success = it } != null })
        assertEquals(RecordSuccessActivity::class.java.name, success!!.component!!.className)
        return Robolectric.buildActivity(RecordSuccessActivity::class.java, success).setup().get()
    }

    /**
     * list() gives null when the folder does not exist, and that reads as no recordings.
     */
    private fun recordings(): Set<String> = File(FileUtil.moviesFolder).list()?.toSet() ?: emptySet()

    /**
     * optLong yields 0 when the probe reports no duration.
     */
    private fun durationOf(path: String) = MediaIndexProvider.probe(File(path)).optLong("duration")

    @Test
    fun serviceStartsInTheForegroundWithItsNotification() {
        val notification = Host.notification()!!
        assertEquals(R.layout.notification_stop, notification.contentView.layoutId)
        assertEquals(101, shadowOf(service()).lastForegroundNotificationId)
    }

    @Test
    fun recordThenStopSavesTheVideoAndOpensTheSuccessScreenWithIt() {
        record()
        // Recording swaps the notification to the landscape recording layout.
        assertEquals(R.layout.notification_normal_landscape, Host.notification()!!.contentView.layoutId)
        Host.idle(3.0)
        val success = stopAndSave()
        val item = Gson().fromJson(success.intent.getStringExtra("item"), FilePickerItem::class.java)
        assertTrue(item.path.startsWith(FileUtil.moviesFolder + "/"))
        // The file name must be eight digits, an underscore, six digits and .mp4.
        assertTrue(Regex("\\d{8}_\\d{6}\\.mp4").matches(File(item.path).name))
        // Three seconds of looper time should give about 3000 ms of video, within 400 ms either
        // way.
        assertEquals(3000.0, durationOf(item.path).toDouble(), 400.0)
        assertEquals(R.layout.notification_stop, Host.notification()!!.contentView.layoutId)
    }

    @Test
    fun pausedTimeIsLeftOutOfTheVideo() {
        record()
        Host.idle(2.0)
        Host.tapNotification("pauseButton")
        Host.idle(3.0)
        assertEquals(R.layout.notification_pause_landscape, Host.notification()!!.contentView.layoutId)
        Host.tapNotification("resumeButton")
        Host.idle(2.0)
        val item = Gson().fromJson(stopAndSave().intent.getStringExtra("item"), FilePickerItem::class.java)
        // Worked case: 2 s recorded, 3 s paused and 2 s recorded give 4000 ms expected, with the
        // pause left out.
        assertEquals(4000.0, durationOf(item.path).toDouble(), 400.0)
    }

    /** Records [seconds] with audio source [setting] and saves it: real time passes too, as the recorder's threads run in it. */
    private fun recordWithAudio(setting: Int, seconds: Long): File {
        // Written before record() so the value is stored when the recording begins.
        PreferenceStore(app).putInt("setting_audio", setting)
        record()
        // Sleeping first lets the recorder's threads run in real time; the looper is then advanced
        // by the same number of seconds.
        Thread.sleep(seconds * 1000)
        Host.idle(seconds.toDouble())
        return File(Gson().fromJson(stopAndSave().intent.getStringExtra("item"), FilePickerItem::class.java).path)
    }

    @Test
    fun internalAudioRecordsTheScreenWithThePlaybackSound() {
        val video = recordWithAudio(2, 3)
        val probe = MediaIndexProvider.probe(video)
        assertTrue(probe.has("width") && probe.optBoolean("audio"))
        // The tolerance is 500 ms here, wider than the 400 ms of the tests without audio.
        assertEquals(3000.0, probe.optLong("duration").toDouble(), 500.0)
    }

    @Test
    fun internalAudioAndMicrophoneMixesThePlaybackIntoTheVideo() {
        val video = recordWithAudio(3, 3)
        assertTrue(video.path.startsWith(FileUtil.moviesFolder + "/"))
        val probe = MediaIndexProvider.probe(video)
        assertTrue(probe.has("width") && probe.optBoolean("audio"))
        assertEquals(3000.0, probe.optLong("duration").toDouble(), 500.0)
    }

    @Test
    fun withOverlaysTheCountdownRunsBeforeRecording() {
        ShadowSettings.setCanDrawOverlays(true)
        // The service is closed and started again so that it starts with overlays allowed.
        Host.tapNotification("closeButton")
        Host.idle()
        app.startForegroundService(Intent(app, ScreenRecordService::class.java))
        Host.idle()
        record()
        // setting_countdown defaults to 3 s; the recorder starts one second after the count
        assertEquals(R.layout.notification_stop, Host.notification()!!.contentView.layoutId)
        Host.idle(4.1)
        assertEquals(R.layout.notification_normal_landscape, Host.notification()!!.contentView.layoutId)
    }

    @Test
    fun theNotificationsChannelLetsItsButtonsShow() {
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(Host.notification()!!.channelId)
        // A channel of importance NONE would hide the notification together with its buttons.
        assertTrue(channel.importance > NotificationManager.IMPORTANCE_NONE)
    }

    @Test
    fun microphoneWithItsPermissionRefusedRecordsTheScreenWithoutSound() {
        PreferenceStore(app).putInt("setting_audio", 1)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        Host.tapNotification("content")
        Host.idle()
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, nextActivity()!!).setup().get()
        // the microphone is refused, the screen capture allowed
        val ask = shadowOf(transparent).nextStartedActivityForResult.intent
        // Every asked name comes back PERMISSION_DENIED inside an OK result, the shape of the
        // system's own reply.
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(transparent).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
        Host.answerConsent(transparent, shadowOf(transparent).nextStartedActivityForResult.intent, true)
        shadowOf(app).clearNextStartedActivities()
        Host.idle(2.0)
        val video = File(Gson().fromJson(stopAndSave().intent.getStringExtra("item"), FilePickerItem::class.java).path)
        val probe = MediaIndexProvider.probe(video)
        assertTrue(probe.has("width") && !probe.optBoolean("audio"))
    }

    @Test
    fun overlaysAllowedAfterTheServiceStartedStillLetItRecord() {
        // Overlays are allowed only after setUp has started the service.
        ShadowSettings.setCanDrawOverlays(true)
        record()
        assertEquals(R.layout.notification_normal_landscape, Host.notification()!!.contentView.layoutId)
    }

    @Test
    fun refusedConsentRecordsNothing() {
        val before = recordings()
        // With consent refused, a second of idling must leave the notification on the stopped
        // layout and the movies folder's listing unchanged.
        record(granted = false)
        Host.idle(1.0)
        assertEquals(R.layout.notification_stop, Host.notification()!!.contentView.layoutId)
        assertEquals(before, recordings())
    }

    @Test
    fun aRecorderErrorEndsTheRecordingWithItsMessage() {
        record()
        // Makes the recorder's shadow report an unknown error, as the media recorder would during
        // a recording.
        Shadow.extract<RecorderShadow>(service().hbRecorder.mediaRecorder).fail(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN)
        Host.idle()
        assertEquals(app.getString(R.string.start_recording_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.layout.notification_stop, Host.notification()!!.contentView.layoutId)
    }

    @Test
    fun closeFromTheNotificationStopsTheService() {
        // The service stops itself, and Host's pump destroys it and drops it from the map.
        Host.tapNotification("closeButton")
        Host.idle()
        assertTrue(Host.services.isEmpty())
    }
}
