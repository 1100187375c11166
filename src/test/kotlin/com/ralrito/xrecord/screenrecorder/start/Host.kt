package com.ralrito.xrecord.screenrecorder.start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Looper
import android.provider.MediaStore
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The host's part for the device (stubs/host): install() registers the media index and what a
 * phone has (a back camera's HIGH profile, the media player's reading of a file's length); the
 * scanner, recorder and screen-capture shadows are registered for every test in
 * robolectric.properties. The system starts the services the app asks for (pump), answers the
 * screen-capture consent when told to, and does what a user does: tap a view (also in the overlay
 * windows) or a button of the ongoing notification.
 */
object Host {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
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
        due = 0
        Robolectric.setupContentProvider(MediaIndexProvider::class.java, MediaStore.AUTHORITY)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(
            0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                17_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 192_000, 48_000, 2
            )
        )
        ShadowMediaPlayer.setMediaInfoProvider { source -> ShadowMediaPlayer.MediaInfo(durationOf(source), 0) }
    }

    /** A media player reads a file's length: from ffprobe, through the media index for content Uris. */
    private fun durationOf(source: DataSource): Int {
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
        if (granted) shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, ProjectionManagerShadow.grantedResult())
        else shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
    }

    /** Starts or stops the services the app asked for; destroys those that stopped themselves. */
    fun pump() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val controller = services.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            intent.component?.className?.let { services.remove(it)?.destroy() }
        }
        services.entries.removeIf { (_, c) -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
    }

    /** Lets [seconds] pass on the main looper, starting services as the app asks for them. */
    fun idle(seconds: Double = 0.0) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = (seconds * 1000).toLong()
        do {
            pump()
            looper.idle()
            val step = minOf(left, 100L)
            if (step > 0) looper.idleFor(Duration.ofMillis(step))
            left -= step
            if (step > 0) Thread.sleep(5)
        } while (left > 0)
        pump()
        looper.idle()
    }

    /** Idles the main looper (a little time passing each round) until [condition] holds; false on timeout. */
    fun await(seconds: Double = 30.0, condition: () -> Boolean): Boolean {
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
        if (idName == "content") return notification.contentIntent.send()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val actions = ReflectionHelpers.getField<List<Any>>(notification.contentView, "mActions")
        val click = actions.firstOrNull {
            it.javaClass.simpleName == "SetOnClickResponse" && ReflectionHelpers.getField<Int>(it, "mViewId") == id
        } ?: error("no button $idName in the notification")
        val response = ReflectionHelpers.getField<RemoteViews.RemoteResponse>(click, "mResponse")
        ReflectionHelpers.getField<PendingIntent>(response, "mPendingIntent").send()
    }

    /** The views shown in overlay windows (the floating ball, its panel, ...). */
    fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    /** What the start command is told: -Dstart.consent=grant|deny, -Dstart.overlay=true, -Dstart.do=steps. */
    private val steps = ArrayDeque<String>()
    private var due = 0L

    fun fromProperties() {
        System.getProperty("start.consent")?.let { consent = it == "grant" }
        System.getProperty("start.permission")?.let { permission = it == "grant" }
        if (System.getProperty("start.overlay") == "true") org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        System.getProperty("start.do", "").split(',').filter { it.isNotBlank() }.forEach { steps.addLast(it.trim()) }
    }

    /** True while user steps remain to be done. */
    fun busy(): Boolean = steps.isNotEmpty()

    /** Answers a consent request as told (or leaves it unanswered); false for any other intent. */
    fun handled(activity: Activity, intent: Intent): Boolean {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: emptyArray()
            println("PERMISSION asked: ${names.joinToString()} " + (permission?.let { if (it) "granted" else "refused" } ?: "not answered (-Dstart.permission=grant|deny)"))
            permission?.let { granted ->
                if (granted) shadowOf(app).grantPermissions(*names)
                activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, names,
                    IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
            }
            return true
        }
        if (!isConsent(intent)) {
            if (intent.component != null) return false
            println("STARTED ${intent.action} ${intent.data ?: ""} (outside the app: the screen stays)")
            return true
        }
        println("CONSENT asked: " + (consent?.let { if (it) "granted" else "refused" } ?: "not answered (-Dstart.consent=grant|deny)"))
        consent?.let { answerConsent(activity, intent, it) }
        return true
    }

    /** Starts the services asked for, then does the next user step when it is due. */
    fun pump(activity: Activity?) {
        pump()
        val now = android.os.SystemClock.uptimeMillis()
        if (steps.isEmpty() || now < due) return
        val step = steps.removeFirst()
        println("STEP $step")
        val arg = step.substringAfter(':')
        when (step.substringBefore(':')) {
            "wait" -> due = now + (arg.toDouble() * 1000).toLong()
            "tap" -> tap(activity, arg)
            "notify" -> tapNotification(arg)
            else -> error("unknown step $step (wait:<s>, tap:<view id>|<shown text>, notify:<view id>|content)")
        }
    }

    /** Taps the shown view [idName]: in [activity] first, else in an overlay window. */
    fun tap(activity: Activity?, idName: String) {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val view = activity?.findViewById<View>(id)?.takeIf { it.isShown }
            ?: overlays().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: activity?.window?.decorView?.let { withText(it, idName) }?.let { clickable(it) }
            ?: error("no shown view $idName")
        view.performClick()
    }

    /** The shown view whose text is [text] (a list row's label, e.g. tap:French). */
    private fun withText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickable(view: View): View =
        if (view.isClickable) view else (view.parent as? View)?.let { clickable(it) } ?: view
}
