/*
 * Runs screen recording and screenshot capture as a foreground service that drives an HbRecorder,
 * the floating overlay views and a custom notification. Commands arrive by three routes: intent
 * actions in onStartCommand, EventBus MediaEvents that carry the media projection Intent, and
 * callbacks from the overlays and the recorder. Most overlay callbacks refresh the floating views
 * and then re-send one of the prebuilt status broadcasts to NotificationReceiver. lastAction,
 * taken from each incoming action, chooses the notification layout and the expanded-view buttons
 * whenever startForeground rebuilds the notification. serviceReady and uiEnabled are cleared
 * during a countdown or while output is processing, and recorder callbacks set them again; the
 * projection data must be stored before startRecording or beginCapture does any work.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseService
import com.ralrito.xrecord.screenrecorder.view.edit_image.EditImageActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCloseView
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingCollapseView
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView
import com.ralrito.xrecord.screenrecorder.view.floating.RecordCountdownView
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView
import com.ralrito.xrecord.screenrecorder.view.image_viewer.ImageViewerActivity
import com.ralrito.xrecord.screenrecorder.view.processing.ProcessingActivity
import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity

import config.Constants

import app.prefs.MediaFileLoader
import app.prefs.PreferenceStore

import app.dialog.ConfirmDialog
import app.dialog.DialogListener
import app.dialog.OptionsDialog

import app.label.MediaEvent

import app.floating.callbacks.RecordControlListener
import app.floating.callbacks.RecordCountdownTimer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Timer
import java.util.TimerTask

import listener.ShareItem

import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.recorder.CaptureScreenshotTask
import app.recorder.ServiceCallback
import app.recorder.FloatingOverlayListener
import app.recorder.ErrorNotifier
import app.recorder.HbRecorder
import app.recorder.HbRecorderListener
import app.recorder.MediaScanCallback
import app.recorder.RecorderErrorListener
import app.recorder.RecorderInfoListener
import app.recorder.ShareScanCallback

import app.locale.FileUtil
import app.locale.TimeUtil
import utils.toJson
import utils.toGone
import utils.toVisible
import utils.toggleVisible

class ScreenRecordService : BaseService(), RecordControlListener, HbRecorderListener, ShareItem {
    /**
     * Starts as "stop", so the first start command without an action shows the stopped layout.
     * Every non-null action overwrites it, including actions this service ignores. In
     * buildNotification any value other than "record", "resume" or "stop" picks the paused layout.
     */
    private var lastAction: String? = "stop"
    @JvmField var windowManager: WindowManager? = null
    lateinit var hbRecorder: HbRecorder
    var closeView: FloatingCloseView? = null
    var collapseView: FloatingCollapseView? = null
    private var expandView: FloatingExpandView? = null
    private var countdownView: RecordCountdownView? = null
    private var mediaProjectionData: Intent? = null
    /**
     * Milliseconds of recording counted by hideTimerTask. onPause resets it to zero, but pausing
     * does not, so a resumed recording keeps counting from where it stopped.
     */
    private var elapsedTime: Long = 0L
    @JvmField val settings = PreferenceStore(this)
    private val logTag = "ScreenRecordService"
    /**
     * Pixel height of the display, read in onCreate only when overlay permission is held.
     * Otherwise it stays 0. updateFloatingViews uses it to keep the expanded panel on screen.
     */
    private var screenHeight: Int = 0
    /**
     * Each status has its own request code (0 to 8) in onCreate. Intent matching ignores extras,
     * so the codes are what keep these PendingIntents apart even though they all target
     * NotificationReceiver.
     */
    private lateinit var stopPendingIntent: PendingIntent
    private lateinit var pausePendingIntent: PendingIntent
    private lateinit var resumePendingIntent: PendingIntent
    private lateinit var homePendingIntent: PendingIntent
    private lateinit var stopServicePendingIntent: PendingIntent
    private lateinit var screenshotPendingIntent: PendingIntent
    /**
     * The same Intents are also sent directly with sendBroadcast from the overlay callbacks, so a
     * notification tap and an overlay tap reach NotificationReceiver with the same "status" extra.
     */
    private lateinit var recordIntent: Intent
    private lateinit var stopIntent: Intent
    private lateinit var pauseIntent: Intent
    private lateinit var resumeIntent: Intent
    private lateinit var homeIntent: Intent
    private lateinit var settingIntent: Intent
    private lateinit var editIntent: Intent
    private lateinit var stopServiceIntent: Intent
    /**
     * When false, updateFloatingViews does nothing. startRecording clears it for the countdown,
     * and onPause, onError and onFfmpegError set it again.
     */
    private var uiEnabled: Boolean = true
    private lateinit var screenshotIntent: Intent
    /**
     * Delay in ms before onStop runs stopRecording on the Timer thread. onFinish lowers it to 300
     * for the next onStop only, because onStop puts it back to 900 right after scheduling.
     */
    private var screenshotDelay: Long = 900L
    @JvmField var dialog: OptionsDialog? = null
    @JvmField var screenshotEffectView: ScreenshotEffectView? = null
    var recordState = -1
    var pauseState = -1
    lateinit var resolverHelper: MediaFileLoader

    /**
     * From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY, and older releases use
     * TYPE_PHONE. onDeleteRequest applies this type to its confirmation dialog so it can appear
     * from a service.
     */
    @Suppress("DEPRECATION")
    @JvmField val overlayWindowType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE

    /**
     * While false, onStartCommand returns at once and drops the command. It is cleared for the
     * countdown and in onStart, and set again when recording begins, completes or fails.
     */
    private var serviceReady = true

    // Ticks the recording timer shown on the collapsed floating view
    private val hideTimerTask: Runnable = object : Runnable {
        // Each run adds one second and sends the new value both to the collapsed view and as an
        // "update_timer" event, then reposts itself. It keeps running until it is removed by the
        // "pause" action or by hideRecordTimer. After 65 runs, for example, elapsedTime is 65000
        // and 65 seconds is what gets formatted.
        override fun run() {
            elapsedTime += 1000L
            collapseView?.let { it.binding.tvTimer.text = TimeUtil.formatMinutesSeconds(elapsedTime / 1000) }
            EventBus.getDefault().post(MediaEvent("update_timer", TimeUtil.formatMinutesSeconds(elapsedTime / 1000)))
            mainHandler.postDelayed(this, 1000L)
        }
    }
    /**
     * A single background thread, shared by the delayed screenshot start and by onStop's delayed
     * stop. onDestroy cancels it, and after that it can no longer schedule tasks.
     */
    private val timer = Timer()

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by updateFloatingViews with a 3 s delay. It calls that method again, which toggles
     * the expanded panel closed when it was left open.
     */
    private val updateVisibilityTask = Runnable { updateFloatingViews() }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * The overlay views are built only when overlay permission is already held. Without it,
     * windowManager and every view field stay null, and each later use goes through safe calls,
     * except the !! calls in updateFloatingViews.
     */
    override fun onCreate() {
        super.onCreate()
        hbRecorder = HbRecorder(this, this)
        resolverHelper = MediaFileLoader(this.contentResolver)
        // The check stops a second register call if onCreate runs again on the same instance,
        // because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        settings.getBoolean("show_floating_ball", false)
        if (Settings.canDrawOverlays(this)) {
            val displayMetrics = applicationContext.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            this.screenHeight = screenHeight
            val systemService = getSystemService(WINDOW_SERVICE) as WindowManager
            this.windowManager = systemService
            this.closeView = FloatingCloseView(this, systemService, ServiceCallback(this))
            this.collapseView = FloatingCollapseView(this, systemService, FloatingOverlayListener(this))
            this.expandView = FloatingExpandView(this, systemService, this)
            this.countdownView = RecordCountdownView(this, systemService)
        }

        // Every command Intent targets NotificationReceiver and differs only in its "status"
        // extra. They are built once here and reused by both the notification buttons and the
        // overlay callbacks.
        recordIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "record")
        }


        stopIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "stop")
        }


        pauseIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "pause")
        }


        resumeIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "resume")
        }


        homeIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "home")
        }


        settingIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "setting")
        }


        editIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "edit")
        }


        stopServiceIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "stop_service")
        }


        screenshotIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "screenshot")
        }


        // FLAG_IMMUTABLE is required for PendingIntents from API 31 on. FLAG_UPDATE_CURRENT
        // replaces the extras if a PendingIntent with the same request code already exists.
        val recordPendingIntent =
            PendingIntent.getBroadcast(this, 0, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        stopPendingIntent = PendingIntent.getBroadcast(this, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        pausePendingIntent = PendingIntent.getBroadcast(this, 2, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        resumePendingIntent = PendingIntent.getBroadcast(this, 3, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        homePendingIntent = PendingIntent.getBroadcast(this, 4, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val settingPendingIntent =
            PendingIntent.getBroadcast(this, 5, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val editPendingIntent = PendingIntent.getBroadcast(this, 8, editIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        stopServicePendingIntent = PendingIntent.getBroadcast(this, 6, stopServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        screenshotPendingIntent = PendingIntent.getBroadcast(this, 7, screenshotIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    }

    override fun onDestroy() {
        // Teardown stops the event subscription, the timer tick and the shared Timer before it
        // removes the overlays and stops the recorder, so no queued task touches a view after it
        // is removed.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        hideRecordTimer()
        timer.cancel()
        windowManager?.removeView(collapseView)
        windowManager?.removeView(expandView)
        windowManager?.removeView(closeView)
        windowManager?.removeView(countdownView)
        hbRecorder.stopRecording()
    }

    @Subscribe
    fun onEvent(event: MediaEvent) {

        Log.i("$logTag EventBus", event.toString())
        when (event.type) {
            "start_record" -> {
                mediaProjectionData = event.data as Intent
                startRecording()
            }

            "start_screenshot" -> {
                mediaProjectionData = event.data as Intent
                // The screenshot begins 100 ms after the event, on the shared Timer thread, not on
                // the main thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        beginCapture()
                    }
                }, 100)
            }
        }
    }

    /**
     * The same id is used to create the channel in startForeground and to build the notification
     * on API 26 and above, so the two must match.
     */
    private val notificationChannelId = "001"

    /**
     * Chooses a RemoteViews layout from lastAction and wires its buttons to the stored
     * PendingIntents. As a side effect it sets which buttons the expanded floating view shows.
     * Below API 24 the recording layouts offer only a stop button, matching onStartCommand
     * ignoring pause and resume there. For example, lastAction "pause" falls into the else branch
     * and shows the paused landscape layout with stop and resume buttons.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("LaunchActivityFromNotification")
    private fun buildNotification(): Notification {
        val expandRemoteViews: RemoteViews = when (lastAction) {
            "record" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    RemoteViews(packageName, R.layout.notification_normal_landscape).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                        setOnClickPendingIntent(R.id.pauseButton, pausePendingIntent)
                    }
                } else {
                    RemoteViews(packageName, R.layout.notification_normal).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                    }
                }.also {
                    expandView?.binding?.apply {
                        imgViewRecord.toGone()
                        imgViewStop.toVisible()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imgViewPause.toVisible()
                            imgViewResume.toGone()
                            imgViewTool.toGone()
                        } else {
                            imgViewPause.toGone()
                            imgViewResume.toGone()
                            imgViewTool.toVisible()
                        }

                        imgViewScreenshot.toGone()
                    }
                }
            }

            "resume" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    RemoteViews(packageName, R.layout.notification_normal_landscape).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                        setOnClickPendingIntent(R.id.pauseButton, pausePendingIntent)
                    }
                } else {
                    RemoteViews(packageName, R.layout.notification_normal).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                    }
                }.also {
                    expandView?.binding?.apply {
                        imgViewRecord.toGone()
                        imgViewStop.toVisible()
                        imgViewPause.toVisible()
                        imgViewResume.toGone()
                        imgViewScreenshot.toGone()
                        imgViewTool.toGone()
                    }
                }
            }

            "stop" -> {
                RemoteViews(packageName, R.layout.notification_stop).apply {
                    setOnClickPendingIntent(R.id.homeButton, homePendingIntent)
                    setOnClickPendingIntent(R.id.closeButton, stopServicePendingIntent)
                    setOnClickPendingIntent(R.id.screenshotButton, screenshotPendingIntent)
                }.also {
                    expandView?.binding?.apply {
                        imgViewRecord.toVisible()
                        imgViewStop.toGone()
                        imgViewPause.toGone()
                        imgViewResume.toGone()
                        imgViewScreenshot.toVisible()
                        imgViewTool.toGone()
                    }
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    RemoteViews(packageName, R.layout.notification_pause_landscape).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                        setOnClickPendingIntent(R.id.resumeButton, resumePendingIntent)
                    }
                } else {
                    RemoteViews(packageName, R.layout.notification_normal).apply {
                        setOnClickPendingIntent(R.id.stopButton, stopPendingIntent)
                    }
                }.also {
                    expandView?.binding?.apply {
                        imgViewRecord.toGone()
                        imgViewStop.toVisible()
                        imgViewPause.toGone()
                        imgViewResume.toVisible()
                        imgViewScreenshot.toGone()
                        imgViewTool.toGone()
                    }
                }
            }
        }
        // Rebuilt with request code 0 and the same extra as recordPendingIntent in onCreate, so
        // FLAG_UPDATE_CURRENT resolves it to that same PendingIntent. Tapping the notification
        // body therefore sends "record".
        val mRecordIntent = Intent(this, NotificationReceiver::class.java).apply {
            putExtra("status", "record")
        }

        val mRecordPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            mRecordIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Below API 26 the builder takes no channel id. From API 31 on, DecoratedCustomViewStyle
        // wraps the custom view in the system frame, and the other settings are the same across
        // all three branches.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder(applicationContext)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(mRecordPendingIntent)
                .setAutoCancel(true)
                .setCustomContentView(expandRemoteViews)
                .setColor(Color.WHITE)
                .setColorized(true)
                .build()

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            NotificationCompat.Builder(applicationContext, notificationChannelId)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(mRecordPendingIntent)
                .setAutoCancel(true)
                .setCustomContentView(expandRemoteViews)
                .setColor(Color.WHITE)
                .setColorized(true)
                .build()
        } else {
            NotificationCompat.Builder(applicationContext, notificationChannelId)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(mRecordPendingIntent)
                .setAutoCancel(true)
                .setCustomContentView(expandRemoteViews)
                .setColor(Color.WHITE)
                .setColorized(true)
                .build()

        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The guard runs before lastAction is written, so a command that arrives during a
        // countdown or while output is processing leaves no trace.
        if (!serviceReady) return START_STICKY
        if (intent != null && intent.action != null) {
            lastAction = intent.action
            when (intent.action) {
                "stop_service" -> {
                    closeSystemDialogs()
                    stopSelf()
                }

                "record" -> {
                    // Recording starts here only when projection data exists and audio is allowed:
                    // either RECORD_AUDIO is not denied, or "setting_audio" is negative. Otherwise
                    // TransparentActivity is opened to ask for permission. When the app is in the
                    // background, the activity also gets CLEAR_TASK and is told so through the
                    // "clear_task" extra.
                    if (!hbRecorder.isStopped) {
                        if (mediaProjectionData != null && (checkSelfPermission(
                                Manifest.permission.RECORD_AUDIO
                            ) != PackageManager.PERMISSION_DENIED || settings.getInt(
                                "setting_audio",
                                0
                            ) < 0)
                        ) {
                            startRecording()
                        } else {
                            Intent(this, TransparentActivity::class.java).apply {
                                val clearTask = isInBackground()
                                this.flags = if (!clearTask) {
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                } else {
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                putExtra("data", "check_record_permission")
                                putExtra("clear_task", clearTask)
                            }.let(::startActivity)
                        }
                    }
                }

                "pause" -> {
                    // Pause and resume are ignored below API 24, matching the layouts
                    // buildNotification offers there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return START_STICKY
                    hbRecorder.pauseRecording()
                    // Removing the tick freezes elapsedTime, so resume continues counting from the
                    // same value.
                    mainHandler.removeCallbacks(hideTimerTask)
                    closeSystemDialogs()
                    startForeground()
                }

                "resume" -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return START_STICKY
                    hbRecorder.resumeRecording()
                    scheduleTimerHide()
                    closeSystemDialogs()
                    startForeground()
                }

                "stop" -> {
                    // stopRecording can block this thread until the encoder thread ends. The
                    // notification is then rebuilt with lastAction "stop".
                    stopRecording()
                    startForeground()
                }

                "screenshot" -> {
                    // Without projection data the permission activity is opened and the capture is
                    // skipped. It starts later through the "start_screenshot" event.
                    mediaProjectionData ?: run {
                        Intent(this, TransparentActivity::class.java).apply {
                            val clearTask = isInBackground()
                            this.flags = if (!clearTask) {
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            } else {
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            putExtra("data", "check_screenshot_permission")
                            putExtra("clear_task", clearTask)
                        }.let(::startActivity)
                        return START_STICKY
                    }
                    beginCapture()
                }

                "show_floating_ball" -> {

                }

                "hide_floating_ball" -> {


                }

                "reset" -> {
                    // Forces lastAction back to "stop" after the action was recorded, so the
                    // rebuilt notification shows the stopped layout.
                    hbRecorder.stopRecording()
                    lastAction = "stop"
                    startForeground()
                }

                else -> {

                }
            }
        } else if (lastAction == "stop") {
            startForeground()
        }
        return START_STICKY
    }

    /**
     * onShow, onStart2, onStop2 and onReset follow one pattern: refresh the overlays, then
     * broadcast the status ("home", "edit", "setting" and "stop" in turn) as if the matching
     * notification button were tapped.
     */
    override fun onShow() {
        updateFloatingViews()
        sendBroadcast(homeIntent)
    }

    override fun onStart2() {
        updateFloatingViews()
        sendBroadcast(editIntent)
    }

    override fun onStop2() {
        updateFloatingViews()
        sendBroadcast(settingIntent)
    }

    override fun onReset() {
        updateFloatingViews()
        sendBroadcast(stopIntent)
    }

    /**
     * Blocks further commands until onComplete, onError or onFfmpegError, stops the timer and
     * opens ProcessingActivity. The activity always gets NEW_TASK and CLEAR_TASK, and "clear_task"
     * only reports whether the app was in the background.
     */
    override fun onStart() {
        serviceReady = false
        hideRecordTimer()
        EventBus.getDefault().post(MediaEvent("show_record_button", "show_record_button"))
        closeSystemDialogs()
        Intent(this, ProcessingActivity::class.java).apply {
            val clearTask = isInBackground()
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("clear_task", clearTask)
        }.let(::startActivity)
    }

    /**
     * Resets the visible timer to zero and shows it in place of the icon, then schedules the first
     * tick one second later and re-enables overlay toggling that startRecording turned off.
     */
    override fun onPause() {
        EventBus.getDefault().post(MediaEvent("show_stop_button", "show_stop_button"))
        collapseView?.binding?.apply {
            tvTimer.text = TimeUtil.formatMinutesSeconds(0L)
            imgView.toGone()
            imgViewOpacity.toGone()
            tvTimer.toVisible()
        }
        elapsedTime = 0L
        scheduleTimerHide()
        uiEnabled = true
    }

    override fun onHide() {
        updateFloatingViews()
    }

    /**
     * Reopens commands and overlays, hides the timer and shows the record button again. The error
     * is reported through ErrorNotifier, posted to the main thread.
     */
    override fun onError(errorCode: Int, errorReason: String) {
        uiEnabled = true
        serviceReady = true
        hideRecordTimer()
        EventBus.getDefault().post(MediaEvent("show_record_button", "show_record_button"))
        mainHandler.post(
            ErrorNotifier(errorCode, this)
        )
    }

    /**
     * The stop runs on the Timer thread after screenshotDelay. If onFinish set 300 just before,
     * this stop waits 300 ms, and the delay goes back to 900 for the next call.
     */
    override fun onStop() {
        Log.i(logTag, "Start screenshot")
        timer.schedule(object : TimerTask() {
            override fun run() {
                stopRecording()
            }
        }, screenshotDelay)
        screenshotDelay = 900L
    }

    override fun onFinish() {
        screenshotDelay = 300L
        updateFloatingViews()
        sendBroadcast(screenshotIntent)
    }

    /**
     * Scanning makes the new file visible to the media store. MediaScanCallback receives the path,
     * and commands are allowed again at once, without waiting for the scan.
     */
    override fun onComplete(filePath: String) {
        MediaScannerConnection.scanFile(
            this,
            arrayOf(filePath),
            null,
            MediaScanCallback(this, filePath)
        )
        serviceReady = true
    }

    override fun onFfmpegError() {
        uiEnabled = true
        serviceReady = true
        dialog?.dismiss()
        showToast(R.string.failed_to_record)
    }



    override fun onItemClick(item: FilePickerItem) {
    }

    override fun onItemDelete(item: FilePickerItem) {
    }

    @SuppressLint("CheckResult")
    override fun onConvertStart(filePath: String) {
        if (!FileUtil.createFolder(FileUtil.picturesFolder)) {
            showToast(R.string.can_not_save_screenshot)
            return
        }
        // MediaPlayer.create returns null when the file can't be opened, and the catch then leaves
        // the 100 ms fallback. Otherwise the duration comes from the player in milliseconds.
        var duration = 100
        try {
            val uri = Uri.parse(filePath)
            val mp = MediaPlayer.create(this, uri)
            duration = mp.duration
            mp.release()
        } catch (e: Exception) {

        }

        Log.i(logTag, "time media player: $duration")
        val captureTask = CaptureScreenshotTask(filePath, duration, this)
        // The capture runs on the io scheduler; its result is ignored and an error is told.
        Single.fromCallable(captureTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                showToast(R.string.can_not_save_screenshot)
            })
    }



    override fun shareItem(item: FilePickerItem) {
        // Item type 1 is shared as video and any other type as image. The scan result goes to
        // ShareScanCallback along with that MIME type.
        val type = if (item.type == 1) "video/*" else "image/*"
        MediaScannerConnection.scanFile(
            this,
            arrayOf(item.path), // Đường dẫn tuyệt đối của tệp tin
            arrayOf(type),
            ShareScanCallback(type, this)
        )
    }

    override fun onRecordPause() {
        updateFloatingViews()
        sendBroadcast(pauseIntent)
    }

    override fun onClose() {
        updateFloatingViews()
    }

    /**
     * Each progress string is forwarded to ProcessReceiver as a "processing" broadcast with the
     * value under "process".
     */
    override fun onProgress(progress: String) {
        val progressIntent = Intent(this, ProcessReceiver::class.java)
        progressIntent.putExtra("status", "processing")
        progressIntent.putExtra("process", progress)
        sendBroadcast(progressIntent)
    }

    override fun onResume() {
        updateFloatingViews()
        sendBroadcast(resumeIntent)
    }

    override fun onRecord() {
        updateFloatingViews()
        sendBroadcast(recordIntent)
    }

    /////    Menthods
    fun updateFloatingViews() {
        // All steps are skipped while uiEnabled is false. The !! calls require the overlay views
        // that onCreate builds only with overlay permission.
        if (uiEnabled) {
            var currentY = 0f
            val layoutHeight = expandView?.getExpandLayoutDistance()!!.toFloat()
            // A visible panel, which the toggle below will hide, has its offset reset to 0. A
            // hidden panel, which is about to show, is placed above the collapsed view. For
            // example, with collapse Y 500 and distance 200, the offset is 300. If 300 plus a
            // panel height of 900 exceeds a screenHeight of 1080, the offset becomes 1080 − 900 =
            // 180. A negative result such as 100 − 200 becomes 0.
            if (expandView?.isVisible == true) {
                ObjectAnimator.ofFloat(expandView?.expandLayout, "translationY", currentY).apply {
                    duration = 0
                }.start()
            } else if (expandView?.isGone == true) {
                currentY = if (collapseView!!.layoutParamY!! - layoutHeight >= 0) {
                    collapseView!!.layoutParamY!! - layoutHeight
                } else {
                    0f
                }
                if (collapseView!!.layoutParamY!! - layoutHeight + expandView!!.expandLayout!!.height > screenHeight) {
                    currentY = screenHeight - expandView!!.expandLayout!!.height.toFloat()
                }
                ObjectAnimator.ofFloat(expandView?.expandLayout, "translationY", currentY).apply {
                    duration = 0
                }.start()
            }
            // Both views are toggled, so exactly one of them changes from shown to hidden or the
            // reverse each time.
            collapseView?.showIcon()
            collapseView?.toggleVisible()
            expandView?.toggleVisible()

            // A visible collapsed view gets dragHelper again after 3 s. A visible expanded panel
            // schedules this method again after 3 s so it closes by itself, and hiding it cancels
            // that pending call.
            if (collapseView?.isVisible == true) {
                collapseView?.apply { handler.postDelayed(dragHelper, 3000L) }
            } else {
                collapseView?.apply { handler.removeCallbacks(dragHelper) }
            }
            expandView?.let {
                if (it.isVisible) {
                    mainHandler.postDelayed(updateVisibilityTask, 3000L)
                } else {
                    mainHandler.removeCallbacks(updateVisibilityTask)
                }
            }
        }
    }

    /**
     * Stops the tick without resetting elapsedTime and puts the icon back in place of the timer
     * text.
     */
    private fun hideRecordTimer() {
        mainHandler.removeCallbacks(hideTimerTask)
        collapseView?.apply {
            binding.tvTimer.toGone()
            showIcon()
        }
    }

    /**
     * Only schedules the next tick and leaves elapsedTime as it is. Resuming at 30000 ms shows 31
     * seconds one second later.
     */
    private fun scheduleTimerHide() {
        mainHandler.postDelayed(hideTimerTask, 1000)
    }

    /**
     * The channel is created on every call. Creating a channel whose id already exists does not
     * make a second one, so repeated calls are harmless. Each call posts under id 101 and replaces
     * the earlier notification.
     */
    private fun startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                "RecordChannel",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.lightColor = NOTIFICATION_COLOR
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)
        }
        // Up to API 29 the two-argument form is used. Above that, the service declares the media
        // projection type, which screen capture requires.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            startForeground(101, buildNotification())
        } else {
            startForeground(
                101,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            )
        }
    }
    //    method for record

    private fun startRecording() {
        // Without projection data nothing happens, and the caller gets no signal.
        val data = mediaProjectionData ?: return
        // The countdown path relies on countdownView, which onCreate builds only when overlay
        // permission was already held then. Without it, recording starts at once and uiEnabled
        // and serviceReady are left as they were.
        if (countdownView != null) {
            uiEnabled = false
            serviceReady = false
            // "setting_countdown" is an index into Constants.countdownValue, not a count of
            // seconds. It defaults to index 1.
            val countdownSeconds =
                Constants.countdownValue[settings.getInt("setting_countdown", 1)]
            closeSystemDialogs()
            countdownView?.apply {
                // This lambda is the only place in the countdown path that reopens commands.
                // uiEnabled stays false until a recorder callback sets it.
                val startRecording = {
                    hbRecorder.startRecording(data)
                    startForeground()
                    serviceReady = true
                }
                if (countdownSeconds == 0) {
                    startRecording()
                } else {
                    binding.text.text = countdownSeconds.toString()
                    toVisible()
                    // The timer gets one second beyond the countdown, so 3 seconds becomes 4000 ms
                    // before startRecording runs.
                    RecordCountdownTimer(
                        this,
                        startRecording,
                        countdownSeconds * 1000L + 1000L
                    ).start()
                }
            }
        } else {
            hbRecorder.startRecording(data)
            closeSystemDialogs()
            startForeground()
        }
    }

    private fun stopRecording() {
        // The encode task is flagged to stop, and join blocks the calling thread until the encoder
        // thread ends. Only then is the recorder stopped. Any exception is swallowed, so
        // closeSystemDialogs still runs.
        try {
            hbRecorder.ecodeTask?.stopping = true
            hbRecorder.encodeThread?.join()
            hbRecorder.stopRecording()
            val uri = hbRecorder.resultData
            if (uri != null) {
                hbRecorder.updateState("Uri was passed")
            }
        } catch (e: Exception) {
        }
        closeSystemDialogs()
    }

    override fun openItem(item: FilePickerItem) {
        // Type 1 opens the video player with one item as JSON, and type 2 opens the image viewer
        // with a one-item list. Other types do nothing. NEW_TASK is required to start an activity
        // from a service context.
        when (item.type) {
            1 -> {
                Intent(this, VideoPlayerActivity::class.java).apply {
                    putExtra("item", item.toJson())
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let(::startActivity)
            }

            2 -> {
                Intent(this, ImageViewerActivity::class.java).apply {
                    putExtra("items", listOf(item).toJson())
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let(::startActivity)
            }

            else -> {}
        }
    }

    override fun onEditItem(item: FilePickerItem) {
        // Video editing receives a JSON list, while image editing receives the raw path marked as
        // local. Other types are ignored.
        when (item.type) {
            1 -> {
                Intent(this, EditVideoActivity::class.java).apply {
                    putExtra("items", listOf(item).toJson())
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let(::startActivity)
            }

            2 -> {
                Intent(this, EditImageActivity::class.java).apply {
                    putExtra("file_path", item.path)
                    putExtra("is_localpath", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let(::startActivity)
            }

            else -> {}
        }
    }

    override fun onDeleteRequest(item: FilePickerItem) {
        // Without overlay permission the confirmation dialog can't be shown over other apps, so
        // the file is deleted without asking.
        if (!Settings.canDrawOverlays(this)) {
            deleteFile(item)
            return
        }

        ConfirmDialog(
            this,
            getString(R.string.delete_file_from_device),
            getString(R.string.file_will_be_deleted_permanently),
            getString(R.string.btn_delete),
            getString(R.string.cancel),
            object : DialogListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    deleteFile(item)
                }

                override fun onDismiss() {
                }
            }
        ).apply {
            window!!.setType(overlayWindowType)
            show()
        }
    }

    /**
     * After a delete succeeds, the path is rescanned so the media store drops its entry. A failed
     * delete only shows a toast.
     */
    private fun deleteFile(file: FilePickerItem) {
        if (File(file.path).delete()) {
            MediaScannerConnection.scanFile(
                this, arrayOf(file.path), null, null)
        } else {
            showToast(R.string.can_not_delete_file)
        }
    }

    // Screenshots are taken as a short capture run through the recorder
    private fun beginCapture() {
        // The recorder is set up for a video-only capture: state, settings, then projection data,
        // then the prepare, projection and virtual display steps in that order. Listeners are
        // attached before start so errors during the run reach the recorder.
        val data = mediaProjectionData ?: return
        closeSystemDialogs()
        hbRecorder.state = 2
        hbRecorder.loadSettings()
        hbRecorder.resultData = data
        // A setup failure is reported with code 0 and nothing is started. The safe calls
        // on mediaRecorder cover a recorder that was never created.
        try {
            hbRecorder.prepareVideoOnly()
            hbRecorder.createMediaProjection()
            hbRecorder.createVirtualDisplay()
        } catch (e: Exception) {
            hbRecorder.handleError(0, e)
            return
        }
        hbRecorder.mediaRecorder?.setOnErrorListener(RecorderErrorListener(hbRecorder))
        hbRecorder.mediaRecorder?.setOnInfoListener(RecorderInfoListener(hbRecorder))
        try {
            hbRecorder.mediaRecorder?.start()
            hbRecorder.updateState(closeService = 111)
        } catch (e: Exception) {
            // A failure at start is reported with code 38, which sets it apart from the setup
            // failure reported with 0.
            hbRecorder.handleError(38, e)
        }
    }

    /** Without overlays (or with the popup setting off) the saved screenshot is only told. */
    fun handleScreenshotWithoutOverlay(outputPath: String) {
        showToast(outputPath)
    }

    companion object {
        /**
         * Used as the notification channel light color in startForeground.
         */
        val NOTIFICATION_COLOR = Color.rgb(255, 121, 66)
    }
}
