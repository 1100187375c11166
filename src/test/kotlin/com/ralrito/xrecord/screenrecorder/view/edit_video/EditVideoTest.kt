/*
 * Tests the video editor: the view model's export, the rule for output size, seeking across clips,
 * and the activity's speed, volume, resolution, trim, cut and split panels. setUp points
 * FileUtil.sharedName at filesDir and copies dummy.mp3 there, since the editor's silent track
 * comes from that folder. Export tests create real media with Media.video, load it into an
 * EditVideoViewModel as JSON FilePickerItems, run ExportCallable on the test thread through export
 * and probe the output's width, height and duration in seconds. Activity tests open the editor
 * with openEditor, which waits until the clip list is built, open panels through the controller
 * fragment, drag timeline borders with synthetic touches and idle the main looper after each step;
 * every editor opened is closed in tearDown.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_video

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoViewModel
import app.editvideo.ExportCallable
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.start.Host
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity
import edit.Media
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.MotionEvent
import app.compress.SliderChangeListener
import app.cydarel.EditSpeedFragment
import app.cydarel.EditCutTimelineFragment
import app.cydarel.EditSplitFragment
import app.cydarel.EditTrimFragment
import app.cydarel.EditVideoControllerFragment
import app.cydarel.EditVolumeFragment
import config.Constants
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import utils.toJson
import video.model.EditVideoItem

@RunWith(RobolectricTestRunner::class)
class EditVideoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Test videos are written under Movies/ScreenRecorder in the public external storage.
     */
    private val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenRecorder")

    @Before
    fun setUp() {
        Host.install()
        // HomeActivity sets this to filesDir; the editor copies the silent track there.
        FileUtil.sharedName = context.filesDir.path
        // Both streams are closed by use, even if the copy fails.
        context.assets.open("dummy.mp3").use { input -> File(context.filesDir, "dummy.mp3").outputStream().use { input.copyTo(it) } }
    }

    /** The editors a test opened: closed at its end, so that their strips' frames, still loading, land on no window of the next test. */
    private val opened = ArrayList<ActivityController<EditVideoActivity>>()

    @After
    fun tearDown() {
        opened.forEach { it.close() }
    }

    /**
     * Type 1 marks a video (a picture is passed as type 2 below); the duration is in milliseconds
     * and the size is the file's current length.
     */
    private fun item(file: File, seconds: Int, width: Int, height: Int) =
        FilePickerItem(1, file.path, seconds * 1000L, width, height, file.length())

    /** Runs the export on this thread; returns the shared path and the progress messages. */
    private fun export(viewModel: EditVideoViewModel): Pair<File, List<String>> {
        val messages = mutableListOf<String>()
        var shared: String? = null
        // observeForever needs no lifecycle owner; progress messages are kept in order and the
        // share path is caught when the export finishes.
        viewModel.events.observeForever {
            if (it.status == EditVideoEvent.PROGRESS_FLAG) messages += it.value1 as String
            if (it.status == EditVideoEvent.NAVIGATE_TO_SHARE) shared = it.value1 as String
        }
        // call runs the export on this thread, but the share event may arrive later, so the next
        // line waits until the path is set.
        ExportCallable(viewModel).call()
        Media.idleUntil { shared != null }
        return Pair(File(shared!!), messages)
    }

    @Test
    fun exportOfATrimmedSpedUpClipHasTheExpectedLength() {
        val input = Media.video(File(movies, "a.mp4"), 640, 360, 4)
        val viewModel = EditVideoViewModel()
        viewModel.loadVideosFromJson(listOf(item(input, 4, 640, 360)).toJson())
        // Keeping 1000..3000 ms leaves 2 s, and speed 2 halves that to the 1 s expected below,
        // within 0.2 s.
        viewModel.videos[0].startFrom = 1000
        viewModel.videos[0].endAt = 3000
        viewModel.speed = 2f
        // The target of 360 lines keeps a 640x360 clip at its own size.
        viewModel.videoCountBefore = 360

        val (output, messages) = export(viewModel)
        // probe yields width, height and duration in seconds.
        val (width, height, duration) = Media.probe(output)
        assertEquals(640, width)
        assertEquals(360, height)
        assertEquals(1.0, duration, 0.2)
        // The last progress message marks completion.
        assertEquals("100%", messages.last())
    }

    @Test
    fun twoClipsAreJoinedAtTheChosenResolution() {
        val first = Media.video(File(movies, "b.mp4"), 1280, 720, 2)
        val second = Media.video(File(movies, "c.mp4"), 640, 360, 2)
        val viewModel = EditVideoViewModel()
        viewModel.loadVideosFromJson(listOf(item(first, 2, 1280, 720), item(second, 2, 640, 360)).toJson())
        // The first clip keeps its full 2 s and the second is cut to 0..1000 ms, so the joined
        // output should last about 3 s.
        viewModel.videos[1].endAt = 1000
        viewModel.videoCountBefore = 480

        val (output, _) = export(viewModel)
        val (width, height, duration) = Media.probe(output)
        // 854x480 is what outputSize gives a 16:9 clip at 480 lines, so the 640x360 clip is
        // brought to that size too.
        assertEquals(Pair(854, 480), Pair(width, height))
        assertEquals(3.0, duration, 0.25)
    }

    @Test
    fun aPictureBecomesAClipOfItsDuration() {
        val picture = Media.image(File(movies, "p.png"), 320, 240)
        val viewModel = EditVideoViewModel()
        // Type 2 with zero duration marks a still picture.
        viewModel.loadVideosFromJson(listOf(FilePickerItem(2, picture.path, 0, 320, 240, picture.length())).toJson())

        // The picture is turned into a video off the main thread; the item reports fileType 1 and
        // processState 1 when that clip exists.
        Media.idleUntil { viewModel.videos[0].fileType == 1 && viewModel.processState == 1 }
        val clip = File(viewModel.videos[0].filePath)
        assertTrue(clip.name.endsWith(".mp4"))
        // IMAGE_DURATION is in milliseconds; the probe reports seconds.
        assertEquals(EditVideoViewModel.IMAGE_DURATION / 1000.0, Media.probe(clip).third, 0.2)
    }

    @Test
    fun outputSizeKeepsTheAspectWithEvenSides() {
        fun video(width: Int, height: Int) = EditVideoItem("v.mp4", 1000, endAt = 1000, width = width, height = height, size = 1, hasAudio = true, fileType = 1)
        // The target applies to the shorter side: 1280x720 at 480 gives 480 * 1280 / 720 = 853.3
        // for the long side, taken as the even 854; a portrait clip swaps the sides, a square gets
        // 360x360 and 1000x750 gives exactly 640x480.
        assertEquals(Pair(854, 480), ExportCallable.outputSize(video(1280, 720), 480))
        assertEquals(Pair(480, 854), ExportCallable.outputSize(video(720, 1280), 480))
        assertEquals(Pair(360, 360), ExportCallable.outputSize(video(500, 500), 360))
        assertEquals(Pair(640, 480), ExportCallable.outputSize(video(1000, 750), 480))
    }

    @Test
    fun aSeekOnTheWholeEditLandsInTheRightClip() {
        val viewModel = EditVideoViewModel()
        // Clip a keeps 1000..3000 ms (2000 ms) and clip b keeps 500..1500 ms (1000 ms); a width
        // and height of 2 are enough, since nothing is decoded.
        viewModel.videos += EditVideoItem("a.mp4", 4000, startFrom = 1000, endAt = 3000, width = 2, height = 2, size = 1, hasAudio = true, fileType = 1)
        viewModel.videos += EditVideoItem("b.mp4", 4000, startFrom = 500, endAt = 1500, width = 2, height = 2, size = 1, hasAudio = true, fileType = 1)
        // At speed 2, a plays for 1000 ms and b for 500 ms.
        viewModel.speed = 2f

        // 1250 ms into the edit is past a's 1000 ms, so it is 250 ms into b; at speed 2 that is
        // 500 ms of source, plus b's start of 500, giving clip index 1 at 1000 ms.
        viewModel.publishEventProcessingProgress(1250f, false)
        val event = viewModel.events.value!!
        assertEquals(EditVideoEvent.PLAYER_SEEK_TO, event.status)
        assertEquals(1, event.value1)
        assertEquals(1000L, event.value2)
    }

    @Test
    fun editorExportsAndOpensTheShareScreen() {
        val input = Media.video(File(movies, "d.mp4"), 640, 360, 2)
        val intent = Intent(context, EditVideoActivity::class.java).putExtra("items", listOf(item(input, 2, 640, 360)).toJson())
        val activity = Robolectric.buildActivity(EditVideoActivity::class.java, intent).setup().also { opened += it }.get()
        assertEquals(1, activity.viewModel.videos.size)

        // In this editor, tapping the time text starts the export.
        activity.binding.timeText.performClick()
        var started: Intent? = null
        // nextStartedActivity hands each intent out once, so the last non-null one is kept across
        // polls until the share screen is among them.
        Media.idleUntil {
            started = shadowOf(activity).nextStartedActivity ?: started
            started?.component?.className == ShareActivity::class.java.name
        }
        // The share screen receives the output path in "key_path"; an untouched 2 s input should
        // give a 2 s output.
        val output = File(started!!.getStringExtra("key_path")!!)
        assertEquals(2.0, Media.probe(output).third, 0.25)
    }

    private fun openEditor(vararg videos: File): EditVideoActivity {
        // Every file is passed as a 2 s, 640x360 video.
        val items = videos.map { item(it, 2, 640, 360) }
        val intent = Intent(context, EditVideoActivity::class.java).putExtra("items", items.toJson())
        val activity = Robolectric.buildActivity(EditVideoActivity::class.java, intent).setup().also { opened += it }.get()
        // the main panel builds its clip list off the main thread, then the resolution rows
        Media.idleUntil { activity.viewModel.pendingVideos.isNotEmpty() }
        return activity
    }

    /**
     * onItemClick indexes its tools as the tests show: 0 trim, 1 speed, 2 volume, 3 cut, 4 split.
     */
    private fun controller(activity: EditVideoActivity) =
        activity.supportFragmentManager.findFragmentById(com.ralrito.xrecord.screenrecorder.R.id.linear_controller) as EditVideoControllerFragment

    @Test
    fun speedVolumeAndResolutionPanelsSetTheirValues() {
        val first = Media.video(File(movies, "e.mp4"), 640, 360, 2)
        val second = Media.video(File(movies, "f.mp4"), 640, 360, 2)
        val activity = openEditor(first, second)

        // speed: the panel's slider, then done
        controller(activity).onItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditViewState.FPS_EDIT, activity.state)
        val speed = activity.speedFragment
        speed.binding.slider.value = 2f
        speed.binding.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2f, activity.viewModel.speed)
        // Two 2 s clips total 4000 ms, and speed 2 makes that 2000 ms.
        assertEquals(2000f, activity.viewModel.totalDuration)
        assertEquals(EditViewState.PLAYING, activity.state)

        // volume: only the selected clip, then all clips
        controller(activity).onItemClick(2)
        shadowOf(Looper.getMainLooper()).idle()
        val volume = activity.volumeFragment
        // The listener is built directly and fed a user change of 40; without apply-all only the
        // selected first clip changes, so the volumes become 40 and 100 and the player's 0-to-1
        // volume becomes 0.4.
        SliderChangeListener(volume, 1).onValueChange(volume.binding.slider, 40f, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(40, 100), activity.viewModel.videos.map { it.volume })
        assertEquals(0.4f, activity.exoPlayer.volume, 0.001f)
        volume.binding.cbApplyAll.isChecked = true
        // With apply-all checked, the same change reaches every clip.
        SliderChangeListener(volume, 1).onValueChange(volume.binding.slider, 70f, true)
        assertEquals(listOf(70, 70), activity.viewModel.videos.map { it.volume })

        // resolution: the third row is kept for the export
        ResolutionSelector(activity).invoke(2)
        assertEquals(Constants.resolutions[2], activity.viewModel.videoCountBefore)
        assertEquals("${Constants.resolutions[2]}P - 30FPS", activity.binding.tvResolution.text.toString())

        // trim and cut panels go on the back stack; back closes them
        for ((tool, state) in listOf(0 to EditViewState.HISTORY_EDIT, 3 to EditViewState.CUT_EDIT)) {
            controller(activity).onItemClick(tool)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(state, activity.state)
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(EditViewState.PLAYING, activity.state)
            assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun trimLeftBorderDraggedHalfwaySetsTheStartHalfwayIn() {
        val activity = openEditor(Media.video(File(movies, "h.mp4"), 640, 360, 2))
        val trim = panel<EditTrimFragment>(activity, 0)
        // Moving the left border halfway toward the right border on a 2 s clip puts the start near
        // 1000 ms, within 150 ms.
        drag(trim.binding.timelineBorderLeft, (trim.binding.timelineBorderRight.x - trim.binding.timelineBorderLeft.x) / 2)
        assertEquals(1000.0, activity.viewModel.videos[0].startFrom.toDouble(), 150.0)
    }

    /** Opens the controller's [tool] panel and returns it. */
    private inline fun <reified T : androidx.fragment.app.Fragment> panel(activity: EditVideoActivity, tool: Int): T {
        controller(activity).onItemClick(tool)
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one fragment of type T is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Drags a panel's timeline border by [dx] pixels, as a finger does. */
    private fun drag(border: android.view.View, dx: Float) {
        // Each event has zero times, y 0 and no meta state.
        fun touch(action: Int, x: Float) = border.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        touch(MotionEvent.ACTION_DOWN, border.x)
        // The move lies dx beyond the down, so the drag distance is dx.
        touch(MotionEvent.ACTION_MOVE, border.x + dx)
        // Runs whatever the move posted before the caller reads the clip's bounds.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cutKeepsTheRangeBetweenTheDraggedBorders() {
        val activity = openEditor(Media.video(File(movies, "c.mp4"), 640, 360, 2))
        val cut = panel<EditCutTimelineFragment>(activity, 3)
        // Moving each border in by a quarter of the span on a 2 s clip keeps about 500..1500 ms.
        val span = cut.binding.timelineBorderRight.x - cut.binding.timelineBorderLeft.x
        drag(cut.binding.timelineBorderLeft, span / 4)
        drag(cut.binding.timelineBorderRight, -span / 4)
        val video = activity.viewModel.videos[0]
        assertEquals(500.0, video.startFrom.toDouble(), 150.0)
        assertEquals(1500.0, video.endAt.toDouble(), 150.0)
    }

    @Test
    fun cutRightBorderStopsShortOfTheLeftBorder() {
        val activity = openEditor(Media.video(File(movies, "i.mp4"), 640, 360, 2))
        val cut = panel<EditCutTimelineFragment>(activity, 3)
        // The right border is dragged onto the left border's x; it must stop before it, and the
        // kept range must stay non-empty.
        drag(cut.binding.timelineBorderRight, cut.binding.timelineBorderLeft.x - cut.binding.timelineBorderRight.x)
        val video = activity.viewModel.videos[0]
        assertTrue(cut.binding.timelineBorderRight.x > cut.binding.timelineBorderLeft.x)
        assertTrue("${video.startFrom} to ${video.endAt}", video.endAt > video.startFrom)
    }

    @Test
    fun leavingTheTrimPanelBeforeItsFramesArriveTouchesNoGoneView() {
        val errors = ArrayList<Throwable>()
        // one background thread, so that a task queued after the panel's frames runs once they are decoded
        val background = Executors.newSingleThreadExecutor()
        // Rx errors are collected instead of thrown, so a late frame touching a gone view shows up
        // in errors.
        RxJavaPlugins.setErrorHandler { errors += it }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(background) }
        try {
            val activity = openEditor(Media.video(File(movies, "j.mp4"), 640, 360, 2))
            panel<EditTrimFragment>(activity, 0)
            // Leaves the trim panel while its frames may still be decoding on the background
            // thread.
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // With a single thread, this empty task runs only after the frame work queued before
            // it; the wait then lets that work's main-thread results be delivered by the next
            // idle.
            background.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Runs in finally, so the default schedulers and error handler return for later tests
            // even when an assertion fails.
            RxJavaPlugins.reset()
            background.shutdown()
        }
    }

    @Test
    fun splitCutsTheSelectedClipWhereTheBorderStands() {
        val activity = openEditor(Media.video(File(movies, "g.mp4"), 640, 360, 2))
        val split = panel<EditSplitFragment>(activity, 4)
        // A quarter of the span on a 2 s clip puts the split near 500 ms.
        drag(split.binding.timelineBorderLeft, (split.binding.timelineBorderRight.x - split.binding.timelineBorderLeft.x) / 4)
        split.requireView().findViewById<android.view.View>(com.ralrito.xrecord.screenrecorder.R.id.btn_split).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (first, second) = activity.viewModel.videos.map { it.startFrom to it.endAt }
        assertEquals(0L, first.first)
        assertEquals(500.0, first.second.toDouble(), 150.0)
        // The second part must start exactly where the first ends and run to the clip's 2000 ms
        // end.
        assertEquals(first.second to 2000L, second)
        assertEquals(EditViewState.PLAYING, activity.state)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
