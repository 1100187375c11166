package com.ralrito.xrecord.screenrecorder.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app under Robolectric, as the launcher would: the Application is
 * already created by Robolectric from the manifest; this starts the LAUNCHER activity (or the
 * screen it is given), follows each activity that a screen starts, and for each screen prints its
 * activity and the texts it shows and saves a PNG of it. It does none of the app's own work.
 */
class StartHarness(
    private val outDir: File = File(System.getProperty("start.out", "target/screens")),
    private val maxScreens: Int = Integer.getInteger("start.max", 8),
    private val waitSeconds: Long = java.lang.Long.getLong("start.wait", 15L)
) {
    class Screen(val activity: Activity, val texts: List<String>, val png: File)

    init {
        Host.install()
        Host.fromProperties()
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The LAUNCHER activity's intent, read from the manifest through the package manager. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** A screen given by class name and "key=value" extras. */
    fun screenIntent(className: String, extras: Map<String, String>): Intent {
        val intent = Intent().setClassName(app.packageName, className)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return intent
    }

    /** Grants what the host is told to grant (runtime permissions). */
    fun grant(vararg permissions: String) {
        if (permissions.isNotEmpty()) shadowOf(app).grantPermissions(*permissions)
    }

    /** Starts [first] and follows the activities started after it; returns each screen shown. */
    fun run(first: Intent): List<Screen> {
        val screens = ArrayList<Screen>()
        var intent: Intent? = first
        val controllers = ArrayList<ActivityController<out Activity>>()
        while (intent != null && screens.size < maxScreens) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            controllers += controller
            val activity = controller.get()
            intent = nextStarted(activity)
            screens += capture(activity, screens.size)
        }
        captureOverlays(controllers.map { it.get().window.decorView })
        return screens
    }

    /** The app's floating windows still shown at the end (ball, panel, popup): texts and a PNG each. */
    private fun captureOverlays(screens: List<View>) {
        val floating = Host.overlays().filter { it.isShown && it.width > 0 && it.height > 0 && screens.none { s -> s === it } }
        floating.forEachIndexed { index, view ->
            show("OVERLAY ${view.javaClass.name}", view, "overlay-%02d-%s.png".format(index, view.javaClass.simpleName))
        }
    }

    private fun nextStarted(activity: Activity): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        var i = 0
        while (i++ < waitSeconds * 10 || Host.busy()) {
            looper.idle()
            Host.pump(activity)
            (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { if (!Host.handled(activity, it)) return it }
            if (activity.isFinishing && i > 20 && !Host.busy() && Host.services.isEmpty()) return null
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // lets real work (ffmpeg, encoders) go on while the app's clock runs
        }
        return null
    }

    fun capture(activity: Activity, index: Int): Screen {
        val (texts, png) = show("SCREEN ${activity.javaClass.name}", activity.window.decorView,
            "%02d-%s.png".format(index, activity.javaClass.simpleName))
        return Screen(activity, texts, png)
    }

    /** Prints [label] and the texts [view] shows, and saves it as [fileName]; returns the texts and the PNG. */
    private fun show(label: String, view: View, fileName: String): Pair<List<String>, File> {
        val texts = ArrayList<String>()
        collectTexts(view, texts)
        outDir.mkdirs()
        val png = File(outDir, fileName)
        val w = view.width.takeIf { it > 0 } ?: 720
        val h = view.height.takeIf { it > 0 } ?: 1280
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(label)
        texts.forEach { println("  text: $it") }
        println("  png: ${png.absolutePath}")
        return Pair(texts, png)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
