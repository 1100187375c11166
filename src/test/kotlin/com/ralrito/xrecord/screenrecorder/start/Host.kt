/*
 * Stands in for the device, the system and the user around the app, for the tests and the start
 * command alike. Started and stopped service intents are drained into services, keyed by class
 * name, whenever idle, await or pump(activity) run, so a test idles before reading that map. Time
 * moves only through idle, which steps the main looper in 100 ms slices; await repeats short idles
 * until a condition holds or real time runs out. fromProperties queues steps, and pump(activity)
 * does at most one due step per call, so its caller must keep calling it, while handled answers
 * the requests the app starts.
 */
package com.ralrito.xrecord.screenrecorder.start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import host.MediaIndexProvider
import host.ProjectionManagerShadow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The host's part for the device (stubs/host): install() registers the media index and what a
 * phone has (a back camera's HIGH profile, the media player's reading of a file's length); the
 * scanner, recorder and screen-capture shadows are registered for every test in
 * robolectric.properties. The phone has one external storage with its public folders under it,
 * and this machine's disk figures. The system starts the services the app asks for (pump), answers
 * the screen-capture consent and permission requests when told to, and does what a user does: tap
 * a view (on the top screen, its dialogs or the floating windows), press back, drag a view, or tap
 * a button of the ongoing notification.
 */
object Host {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Controllers for running services, keyed by class name so a second start intent reaches the
     * same instance; insertion order decides which notification notification() returns.
     */
    val services = LinkedHashMap<String, ServiceController<out Service>>()

    /** The answer to the screen-capture consent: true, false, or null (not answered). */
    var consent: Boolean? = null

    /** The answer to runtime-permission requests: true, false, or null (not answered). */
    var permission: Boolean? = null

    fun install() {
        // services left running by an earlier test would still hear the app's EventBus events
        services.values.forEach { runCatching { it.destroy() } }
        services.clear()
        steps.clear()
        consent = null
        permission = null
        top = null
        // A zero due time lets the first queued step run at once.
        due = 0
        // the phone's one external storage, with its public folders (Movies, Pictures, ...) under it,
        // and this machine's disk figures for it
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val storage = Environment.getExternalStorageDirectory()
        // Block counts are the real disk's byte figures divided by the shadow's block size, so
        // free and usable space follow this machine.
        ShadowStatFs.registerStats(storage, (storage.totalSpace / ShadowStatFs.BLOCK_SIZE).toInt(),
            (storage.freeSpace / ShadowStatFs.BLOCK_SIZE).toInt(), (storage.usableSpace / ShadowStatFs.BLOCK_SIZE).toInt())
        // Registers the media index as the MediaStore authority, so content queries on MediaStore
        // Uris reach it.
        Robolectric.setupContentProvider(MediaIndexProvider::class.java, MediaStore.AUTHORITY)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(
            0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                17_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 192_000, 48_000, 2
            )
        )
        // Every media player prepared afterwards reports the length that durationOf finds for its
        // source.
        ShadowMediaPlayer.setMediaInfoProvider { source -> ShadowMediaPlayer.MediaInfo(durationOf(source), 0) }
    }

    /** A media player reads a file's length: from ffprobe, through the media index for content Uris. */
    private fun durationOf(source: DataSource): Int {
        // The source string is read from the DataSource's private dataSource field by reflection.
        val name = ReflectionHelpers.getField<String>(source, "dataSource")
        val path = when {
            name.startsWith("content://") -> app.contentResolver.query(android.net.Uri.parse(name), arrayOf("_data"), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
            else -> name.removePrefix("file://")
        } ?: return 0
        return MediaIndexProvider.probe(File(path)).optLong("duration").toInt()
    }

    /** True for the system's screen-capture consent request. */
    fun isConsent(intent: Intent?): Boolean = intent?.component == ProjectionManagerShadow.CONSENT

    /** Answers the consent request [intent] that [activity] started: granted, or refused. */
    fun answerConsent(activity: Activity, intent: Intent, granted: Boolean) {
        // A grant returns RESULT_OK with the shadow's granted data; a refusal returns
        // RESULT_CANCELED with no data.
        if (granted) shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, ProjectionManagerShadow.grantedResult())
        else shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
    }

    /** Starts or stops the services the app asked for; destroys those that stopped themselves. */
    fun pump() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents without a component are skipped.
            val name = intent.component?.className ?: continue
            // Only the first start of a class creates its service; later starts reuse the
            // controller and only deliver a new start command.
            val controller = services.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            // A stop request destroys the service and drops it from the map.
            intent.component?.className?.let { services.remove(it)?.destroy() }
        }
        // Services that called stopSelf are destroyed and removed in the same pass.
        services.entries.removeIf { (_, c) -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
    }

    /** Lets [seconds] pass on the main looper, starting services as the app asks for them. */
    fun idle(seconds: Double = 0.0) {
        val looper = shadowOf(Looper.getMainLooper())
        // Worked case: idle(0.25) advances the looper by 100, 100 and 50 ms in three rounds;
        // idle() still runs one round with no clock advance.
        var left = (seconds * 1000).toLong()
        do {
            pump()
            looper.idle()
            val step = minOf(left, 100L)
            if (step > 0) looper.idleFor(Duration.ofMillis(step))
            left -= step
            // A short real sleep gives threads outside the looper time to post their results.
            if (step > 0) Thread.sleep(5)
        } while (left > 0)
        // A last pump and idle handle whatever the final slice started.
        pump()
        looper.idle()
    }

    /** Idles the main looper (a little time passing each round) until [condition] holds; false on timeout. */
    fun await(seconds: Double = 30.0, condition: () -> Boolean): Boolean {
        // The deadline is in real time, not looper time; each round advances the looper 50 ms and
        // sleeps about 25 ms for real.
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            idle(0.05)
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The ongoing notification of the first running service that posted one. */
    fun notification(): Notification? =
        services.values.asSequence().mapNotNull { shadowOf(it.get()).lastForegroundNotification }.firstOrNull()

    /** Taps the view [idName] of the ongoing notification ("content" taps the notification itself). */
    fun tapNotification(idName: String) {
        val notification = notification() ?: error("no ongoing notification")
        // For the content, the notification's own contentIntent is sent and nothing else is done.
        if (idName == "content") return notification.contentIntent.send()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // The button's click is found among the RemoteViews' private mActions: the
        // SetOnClickResponse action set on that view id, read by reflection.
        val actions = ReflectionHelpers.getField<List<Any>>(notification.contentView, "mActions")
        val click = actions.firstOrNull {
            it.javaClass.simpleName == "SetOnClickResponse" && ReflectionHelpers.getField<Int>(it, "mViewId") == id
        } ?: error("no button $idName in the notification")
        val response = ReflectionHelpers.getField<RemoteViews.RemoteResponse>(click, "mResponse")
        // Sending its PendingIntent does what a tap on the button would.
        ReflectionHelpers.getField<PendingIntent>(response, "mPendingIntent").send()
    }

    /** The screen on top (the start command follows it): taps, back and drags go to it and its windows. */
    var top: Activity? = null

    /** The views shown in the app's floating windows (the ball, its panel, ...) and in the top screen's windows (its dialogs). */
    fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
            .filter { floating(it) || top != null && (it === top!!.window.decorView || activityOf(it.context) === top) }

    /**
     * A view counts as floating when its window type is a system window type or above; a window
     * without WindowManager.LayoutParams counts as type 0 and is never floating.
     */
    private fun floating(view: View): Boolean =
        ((view.layoutParams as? WindowManager.LayoutParams)?.type ?: 0) >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW

    /**
     * Follows the ContextWrapper chain of base contexts until it meets an Activity, giving null
     * when the chain ends elsewhere.
     */
    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** The windows a user's finger or key reaches first: the floating ones, then the top screen's, newest first. */
    private fun reachable(activity: Activity?): List<View> {
        val windows = overlays()
        // Worked order: with a floating ball B, and the screen window S1 and then a dialog D
        // added, the list is B, D, S1, then the activity's decor view if not already there; hidden
        // windows drop out.
        return (windows.filter(::floating) + windows.filterNot(::floating).asReversed() + listOfNotNull(activity?.window?.decorView))
            .distinct().filter { it.isShown }
    }

    /** What the start command is told: -Dstart.media=DIR, -Dstart.consent=grant|deny, -Dstart.overlay=true, -Dstart.do=steps. */
    private val steps = ArrayDeque<String>()
    /**
     * Uptime millisecond before which the next step may not run; a wait step sets it.
     */
    private var due = 0L

    fun fromProperties() {
        // -Dstart.media=DIR puts DIR's files on the phone, as `adb push DIR/. /sdcard/` would (DIR/Movies/ScreenRecorder/...)
        System.getProperty("start.media")?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), overwrite = true) }
        // Any value other than grant reads as a refusal; leaving the property out keeps the
        // request unanswered.
        System.getProperty("start.consent")?.let { consent = it == "grant" }
        System.getProperty("start.permission")?.let { permission = it == "grant" }
        if (System.getProperty("start.overlay") == "true") org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        // Steps are split on commas and trimmed, so -Dstart.do="notify:content, wait:2" queues
        // notify:content and then wait:2.
        System.getProperty("start.do", "").split(',').filter { it.isNotBlank() }.forEach { steps.addLast(it.trim()) }
    }

    /** True while user steps remain to be done. */
    fun busy(): Boolean = steps.isNotEmpty()

    /** Answers a consent request as told (or leaves it unanswered); false for any other intent. */
    fun handled(activity: Activity, intent: Intent): Boolean {
        // Permission requests are always reported as handled, so an unanswered one stays pending.
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: emptyArray()
            println("PERMISSION asked: ${names.joinToString()} " + told(permission, "start.permission"))
            permission?.let { granted ->
                if (granted) shadowOf(app).grantPermissions(*names)
                // the system's answer comes back as the request's activity result, which also ends the request
                val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
                shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
            }
            return true
        }
        if (intent.action == MediaIndexProvider.WRITE_CONSENT) {
            // the system's consent to change or delete media files, asked through the activity's intent sender
            println("CONSENT to change media asked: " + told(consent, "start.consent"))
            // The answer goes to the request code of the activity's last intent-sender request.
            consent?.let { shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode,
                if (it) Activity.RESULT_OK else Activity.RESULT_CANCELED, null) }
            return true
        }
        if (!isConsent(intent)) {
            // An explicit intent that is not the consent is left to the caller to start normally.
            if (intent.component != null) return false
            // An implicit intent counts as leaving the app and is only printed.
            println("STARTED ${intent.action} ${intent.data ?: ""} (outside the app: the screen stays)")
            return true
        }
        println("CONSENT asked: " + told(consent, "start.consent"))
        // With no answer given, the consent request is left pending.
        consent?.let { answerConsent(activity, intent, it) }
        return true
    }

    /** How the host answers a request, as told by -D[option]. */
    private fun told(answer: Boolean?, option: String): String =
        answer?.let { if (it) "granted" else "refused" } ?: "not answered (-D$option=grant|deny)"

    /** Starts the services asked for, then does the next user step when it is due. */
    fun pump(activity: Activity?) {
        pump()
        val now = android.os.SystemClock.uptimeMillis()
        // At most one step runs per call, and only once the due time of a wait has passed.
        if (steps.isEmpty() || now < due) return
        val step = steps.removeFirst()
        println("STEP $step")
        // substringAfter returns the whole step when it has no colon, so back gets an unused
        // argument.
        val arg = step.substringAfter(':')
        // Worked case: drag:ball:30:-40 gives view ball and offset 30:-40, drag:ball:bin drags
        // onto bin, and hold:ball presses in place with a 0:0 offset; wait:1.5 holds off the next
        // step for 1500 ms.
        when (step.substringBefore(':')) {
            "wait" -> due = now + (arg.toDouble() * 1000).toLong()
            "tap" -> tap(activity, arg)
            "notify" -> tapNotification(arg)
            "permission" -> permission = arg == "grant"
            "back" -> back(activity)
            "drag" -> drag(activity, arg.substringBefore(':'), arg.substringAfter(':'))
            "hold" -> drag(activity, arg, "0:0")
            else -> error("unknown step $step (wait:<s>, tap:<view id>|<shown text>, notify:<view id>|content, permission:grant|deny, back, hold:<view id>, " +
                "drag:<view id>:<dx>:<dy>|<target view id>)")
        }
    }

    /** Taps the shown view [idName] (or the one showing that text): in a floating window, a dialog of [activity], or [activity]. */
    fun tap(activity: Activity?, idName: String) {
        // a finger's tap lands on the view and is handled by it or the nearest clickable view around it
        clickable(shown(activity, idName)).performClick()
    }

    private fun shown(activity: Activity?, idName: String): View {
        // Windows are searched in reachable order, first by resource id and then by exactly
        // matching text, so an id match in any window wins over a label.
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val windows = reachable(activity)
        return windows.firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: windows.firstNotNullOfOrNull { withText(it, idName) }
            ?: error("no shown view $idName")
    }

    /** The back key, on the topmost window of the top screen (its dialog, else the screen). */
    fun back(activity: Activity?) {
        // Floating windows are skipped, so the key reaches the newest dialog of the top screen or
        // else the screen itself.
        val window = reachable(activity).firstOrNull { !floating(it) } ?: error("no screen for back")
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /**
     * A finger's press on the shown view [idName], a move by "dx:dy" pixels or onto the shown view
     * [to] (where it stands once the app has answered the press), and its lift.
     */
    fun drag(activity: Activity?, idName: String, to: String) {
        val view = shown(activity, idName)
        val root = view.rootView
        val from = centerOf(view)
        val downTime = android.os.SystemClock.uptimeMillis()
        touch(root, downTime, MotionEvent.ACTION_DOWN, from)
        // Holding 0.6 s before moving lets the app answer the press, such as by showing a drop
        // target.
        idle(0.6)
        val offset = to.split(':').mapNotNull { it.toIntOrNull() }
        // Only two integers form an offset; anything else names a view whose centre, found after
        // the press, becomes the target.
        val dest = if (offset.size == 2) PointF(from.x + offset[0], from.y + offset[1]) else centerOf(shown(activity, to))
        // Worked case: from (100, 200) to (200, 400), the ten moves pass (110, 220), (120, 240)
        // and so on up to (200, 400), each followed by 20 ms of idling.
        for (i in 1..10) {
            touch(root, downTime, MotionEvent.ACTION_MOVE,
                PointF(from.x + (dest.x - from.x) * i / 10, from.y + (dest.y - from.y) * i / 10))
            idle(0.02)
        }
        touch(root, downTime, MotionEvent.ACTION_UP, dest)
        idle(0.1)
    }

    private fun centerOf(view: View): PointF {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // The centre in screen coordinates: the view's screen origin plus half its size.
        return PointF(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** One touch event at the screen point [at], given to the window [root] in its own coordinates. */
    private fun touch(root: View, downTime: Long, action: Int, at: PointF) {
        val event = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        // Shifting by the window's screen origin turns the screen point into the window's own
        // coordinates; a window at (0, 300) gets screen (50, 400) as (50, 100).
        event.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
        root.dispatchTouchEvent(event)
        // The event is recycled once dispatched, so nothing may keep it.
        event.recycle()
    }

    /** The shown view whose text is [text] (a list row's label, e.g. tap:French). */
    private fun withText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is android.widget.TextView && view.text.toString() == text) return view
        // Searches depth-first with children in order and hidden subtrees skipped; the first exact
        // match wins.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Walks up the parents to the first clickable view, falling back to the view itself when none
     * is clickable.
     */
    private fun clickable(view: View): View =
        if (view.isClickable) view else (view.parent as? View)?.let { clickable(it) } ?: view
}
