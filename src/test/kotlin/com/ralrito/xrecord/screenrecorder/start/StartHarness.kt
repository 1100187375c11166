/*
 * Drives the app inside Robolectric the way a device would. run keeps its own back stack of
 * ActivityControllers: it builds each intent a screen fires, pauses and stops the screen below,
 * and pops back with a result when the top screen finishes. nextStarted pumps the main looper and
 * Host until a new intent appears or the screen settles. show renders each screen or floating
 * window into a PNG under outDir and prints its visible texts. The init block installs Host and
 * applies its property settings before any run.
 */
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import androidx.test.platform.app.InstrumentationRegistry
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
        // first() throws NoSuchElementException when the manifest declares no LAUNCHER activity
        // for this package.
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** A screen given by class name and "key=value" extras. */
    fun screenIntent(className: String, extras: Map<String, String>): Intent {
        val intent = Intent().setClassName(app.packageName, className)
        // Every extra is stored as a String, so a screen that reads an int or boolean extra gets
        // its default value instead.
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return intent
    }

    /** Grants what the host is told to grant (runtime permissions). */
    fun grant(vararg permissions: String) {
        if (permissions.isNotEmpty()) shadowOf(app).grantPermissions(*permissions)
    }

    /** A screen in the back stack: its controller and the intent that started it. */
    private class Shown(val controller: ActivityController<out Activity>, val intent: Intent) {
        val activity: Activity get() = controller.get()
    }

    /**
     * Starts [first] and follows the activities started after it, as the system does: the screen
     * below leaves the front when another starts; when the top screen finishes, its result goes
     * back to the screen that started it, which resumes and is followed from there. Returns each
     * screen shown.
     */
    fun run(first: Intent): List<Screen> {
        val screens = ArrayList<Screen>()
        val stack = ArrayList<Shown>()
        var intent: Intent? = first
        // maxScreens caps captures, not distinct activities: a screen captured again after a back
        // counts again, which also ends loops of screens that keep restarting each other.
        while (screens.size < maxScreens) {
            if (intent != null) {
                // CLEAR_TASK closes the whole back stack before the new screen is built, so a
                // screen started with NEW_TASK|CLEAR_TASK ends up alone on the stack.
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) { stack.forEach { it.controller.close() }; stack.clear() }
                val below = stack.lastOrNull()
                // The screen below is paused before the new one is created and stopped only after
                // the new one is set up, matching the system's order of lifecycle calls.
                below?.controller?.pause()
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                stack += Shown(Robolectric.buildActivity(cls, intent).setup(), intent)
                // A starter that called finish() while launching is closed and removed instead of
                // stopped, so back never returns to it.
                below?.let { if (it.activity.isFinishing) { stack.remove(it); it.controller.close() } else it.controller.stop() }
            }
            val top = stack.last()
            intent = nextStarted(top.activity, stack.size > 1)
            screens += capture(top.activity, screens.size)
            // There are three outcomes: a new intent makes the loop build that screen; a finished
            // top with a screen below pops back, and the next pass follows the resumed screen with
            // intent null; anything else ends the run.
            if (intent == null && top.activity.isFinishing && stack.size > 1) back(stack) else if (intent == null) break
        }
        captureOverlays(stack.map { it.activity.window.decorView })
        return screens
    }

    /**
     * The finished top screen leaves the back stack: the screen that started it gets its result when
     * it asked for one, and comes back to the front (screens below that finished meanwhile go too).
     */
    private fun back(stack: MutableList<Shown>) {
        val finished = stack.removeAt(stack.size - 1)
        finished.controller.pause()
        // Screens that finished while covered are closed on the way down, so the result and the
        // resume go to the nearest live screen; if the stack is now empty, both are skipped.
        while (stack.lastOrNull()?.activity?.isFinishing == true) stack.removeAt(stack.size - 1).controller.close()
        stack.lastOrNull()?.let { below ->
            below.controller.restart()
            deliverResult(below.activity, finished)
            below.controller.resume()
        }
        finished.controller.close()
    }

    /** The result of [finished] goes to [starter] when [starter] started it for a result. */
    private fun deliverResult(starter: Activity, finished: Shown) {
        // Asks a Robolectric internal method, through reflection, which activity and request code
        // finished.intent was started with. If that call throws, runCatching turns the failure
        // into no result.
        val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        val target = runCatching {
            ReflectionHelpers.callInstanceMethod<Any>(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent::class.java, finished.intent))
        }.getOrNull() ?: return
        // startActivity without a result is recorded with a negative request code, so only
        // starters that used startActivityForResult receive the result.
        if (ReflectionHelpers.getField<Int>(target, "requestCode") < 0) return
        val result = shadowOf(finished.activity)
        println("RESULT ${finished.activity.javaClass.simpleName} -> ${starter.javaClass.simpleName}: ${result.resultCode} ${result.resultIntent?.extras?.keySet()?.joinToString() ?: ""}")
        shadowOf(starter).receiveResult(finished.intent, result.resultCode, result.resultIntent)
    }

    /** The app's floating windows still shown at the end (ball, panel, popup): texts and a PNG each. */
    private fun captureOverlays(screens: List<View>) {
        val floating = Host.overlays().filter { it.isShown && it.width > 0 && it.height > 0 && screens.none { s -> s === it } }
        floating.forEachIndexed { index, view ->
            show("OVERLAY ${view.javaClass.name}", view, "overlay-%02d-%s.png".format(index, view.javaClass.simpleName))
        }
    }

    /**
     * Follows [activity] on top until it starts another screen (returned), or it finishes and
     * [hasBelow] a screen to go back to, or nothing more happens (null).
     */
    private fun nextStarted(activity: Activity, hasBelow: Boolean): Intent? {
        Host.top = activity
        val looper = shadowOf(Looper.getMainLooper())
        var i = 0
        // The loop runs at least waitSeconds * 10 rounds of 100 ms of looper time each (15 s gives
        // 150 rounds), and it keeps going past that while Host.busy() is true.
        while (i++ < waitSeconds * 10 || Host.busy()) {
            looper.idle()
            Host.pump(activity)
            (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { if (!Host.handled(activity, it)) return it }
            // i is incremented in the loop condition, so this test can first pass on the third
            // round; a finishing screen therefore gets two rounds to start another screen before
            // run goes back.
            if (activity.isFinishing && hasBelow && i > 2) return null
            // With no screen below, a finishing screen is given up after 20 rounds (about 2 s of
            // looper time), once Host is idle and reports no services.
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
        // A view that was never laid out has a width or height of 0, so that side falls back to
        // 720 or 1280 independently of the other.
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
