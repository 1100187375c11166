/*
 * Lets the user pick a trim range for the selected clip by dragging two borders across a
 * horizontal strip of frame images. Layout listeners record where the borders first sit and how
 * far apart they are. Each drag turns a border's x into a percentage of that distance, stores it
 * and passes both percentages to the activity-scoped view model. When a CREATE_FRAME event arrives
 * on the view model's events, frames load on an io thread and are shown on the main thread, while
 * initTimeline resets the borders and the clip's bounds straight away.
 */
package app.cydarel

import base.BaseFragment
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import utils.toGone
import utils.toVisible
import com.ralrito.xrecord.screenrecorder.R
import app.editvideo.EditVideoStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BitmapAdapter
import app.editvideo.EditVideoViewModel
import app.editvideo.EditVideoEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.ProgressListBinding as FragmentEditCutBinding
import io.reactivex.rxjava3.functions.Consumer
import video.model.EditVideoItem

class EditCutTimelineFragment : BaseFragment(R.layout.fragment_edit_cut) {

    /**
     * Assigned only when the frames arrive in TimelineImagesCallback; reading it before then
     * throws, since it is lateinit.
     */
    private lateinit var timelineAdapter: BitmapAdapter

    /**
     * Each holds a border's screen x minus the display width, written once by the layout
     * listeners; only their difference is used, as the divisor that turns a border x into a
     * percent.
     */
    var leftInitialX: Int = 0
    var rightInitialX: Int = 0
    /**
     * These start at 0 and 100, so dragging one border still sends the other border's full-range
     * value.
     */
    private var startPercent = 0f
    private var endPercent = 100f

    /**
     * Copied from the clip in the CREATE_FRAME event, then written back to the selected clip by
     * initTimeline.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Pixel distance between the borders at first layout; initTimeline places the right border at
     * this x.
     */
    var timelineSpan = 0f

    val TAG = "EditCutFragment"

    val binding by viewBinding(EditCutBinder)

    val viewModel by activityViewModels<EditVideoViewModel>()

    /**
     * Replaced by the activity's metrics in onViewCreated; the layout listeners read widthPixels
     * from it afterwards.
     */
    var displayMetrics = DisplayMetrics()


    private object EditCutBinder : (View) -> FragmentEditCutBinding {
        override fun invoke(view: View): FragmentEditCutBinding {
            return FragmentEditCutBinding.bind(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i(TAG, "On destroy")

        viewModel.events
            .removeObserver(timelineObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val metrics = requireActivity().resources.displayMetrics
        displayMetrics = metrics

        val vm = viewModel

        // Seeds the view model's trim bounds from the selected clip before any drag changes them.
        vm.trimStart = vm.videos[vm.currentSelectedVideo].startFrom
        vm.trimEnd = vm.videos[vm.currentSelectedVideo].endAt

        binding.recyclerViewTimeline.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Both listeners must run before a drag: until then leftInitialX and rightInitialX are 0,
        // and the percent divides a float by zero, giving Infinity or NaN.
        binding.timelineBorderLeft.viewTreeObserver.addOnGlobalLayoutListener(
            TimelineLeftLayoutListener(this)
        )
        binding.timelineBorderRight.viewTreeObserver.addOnGlobalLayoutListener(
            TimelineRightLayoutListener(this)
        )

        binding.timelineBorderLeft.setOnTouchListener(leftTouchListener)
        binding.timelineBorderRight.setOnTouchListener(rightTouchListener)

        viewModel.events
            .observe(viewLifecycleOwner, timelineObserver)
    }

    /**
     * Drags the left border. On ACTION_DOWN it keeps the offset between the border's x and the
     * finger, so the border holds its grip point: a border at 50 with the finger at 70 gives
     * offset -20, and a finger at 120 puts the border at 100. Returning true on down is what lets
     * the later move events arrive.
     */
    private var leftTouchListener = object : View.OnTouchListener {

        private var touchOffset = 0.0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {

            if (event == null) return false

            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    view ?: return false
                    touchOffset = view.x - event.rawX
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    view ?: return false

                    var x = event.rawX + touchOffset

                    // Rejects moves past the strip's start or within two border widths of the
                    // right border; the border then stays where it was.
                    if ((x < -1) || (x > binding.timelineBorderRight.x - binding.timelineBorderRight.width * 2)) {
                        return false
                    }

                    animateLeftBorder(x)

                    // With 800 pixels between the borders at first layout, x = 200 gives 25.0,
                    // which is also shown in textPercent.
                    x = x / (rightInitialX - leftInitialX) * 100

                    binding.textPercent.setText("$x")
                    startPercent = x

                    viewModel.updateTrimRange(
                        startPercent = startPercent,
                        endPercent = endPercent,
                        0   // Left border
                    )

                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Uses the same drag scheme as the left border, but the result goes to endPercent.
     */
    private var rightTouchListener = object : View.OnTouchListener {

        private var touchOffset = 0.0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null) return false

            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    view ?: return false
                    touchOffset = view.x - event.rawX
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    view ?: return false

                    val x = event.rawX + touchOffset

                    // Keeps the right border at least three border widths right of the left
                    // border, and short of the timeline's right edge.
                    if ((x < (binding.timelineBorderLeft.x + binding.timelineBorderLeft.width * 3)) || (x > (binding.recyclerViewTimeline.width - binding.timelineBorderRight.width + 1))) {
                        return false
                    }

                    animateRightBorder(x)

                    // As on the left, x = 600 over an 800-pixel distance gives 75.0.
                    val percent = x / (rightInitialX - leftInitialX) * 100

                    binding.textPercent.setText("$percent")
                    endPercent = percent

                    viewModel.updateTrimRange(
                        startPercent = startPercent,
                        endPercent = endPercent,
                        1   // Right border
                    )

                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Moves the left border and the overlay's left edge to x with zero duration, then resizes the
     * overlay; a negative x is ignored.
     */
    private fun animateLeftBorder(x: Float) {
        Log.i(TAG, "Animate border left: $x")
        if (x < 0) return

        binding.timelineBorderLeft
            .animate()
            .x(x)
            .setDuration(0)
            .start()

        binding.timelineOpacity
            .animate()
            .x(x)
            .setDuration(0)
            .start()

        syncOpacityToBorders()
    }

    /**
     * Moves only the right border; the overlay keeps its left edge and only its width is
     * recomputed.
     */
    private fun animateRightBorder(x: Float) {

        Log.i(TAG, "Animate border right: $x")
        if (x < 0) return

        binding.timelineBorderRight
            .animate()
            .x(x)
            .setDuration(0)
            .start()

        syncOpacityToBorders()
    }

    // Stretches the opacity overlay to span between the two borders
    private fun syncOpacityToBorders() {

        // Screen positions make the width the on-screen gap between the borders' left edges, so
        // borders at 140 and 740 give a 600-pixel overlay.
        val intArray1 = IntArray(2)
        binding.timelineBorderLeft.getLocationOnScreen(intArray1)

        val intArray2 = IntArray(2)
        binding.timelineBorderRight.getLocationOnScreen(intArray2)

        val layoutParams1 = binding.timelineOpacity.layoutParams
        layoutParams1.width = intArray2[0] - intArray1[0]

        binding.timelineOpacity.layoutParams = layoutParams1
    }

    private val timelineObserver = Observer<EditVideoEvent> { event ->

        when (event.status) {

            // Init timeline images: the selected clip's frames, its bounds, then the borders
            EditVideoStatus.CREATE_FRAME -> {
                // The event carries the clip in value1; any other type there throws
                // ClassCastException.
                val video = event.value1 as EditVideoItem
                startTime = video.startFrom
                endTime = video.endAt
                // Frames are built off the main thread, and the callback touches views, so its
                // results are observed on the main thread.
                Single.fromCallable(TimelineImagesLoader(video, this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // dropped when the panel's view goes
                    .doOnSubscribe { viewLoads.add(it) }
                    .subscribe(TimelineImagesCallback(this, video), ThrowableConsumer)
                // Runs right after subscribing, so the borders and bounds are reset while the
                // frames are still loading.
                initTimeline()
            }

            else -> {
                // Nothing to do
            }
        }
    }

    /**
     * Puts the borders at the strip's two ends, writes the captured bounds back to the selected
     * clip, then posts a zero trim range, the selected index and a refreshed clip list, in that
     * order.
     */
    private fun initTimeline() {

        animateLeftBorder(0f)
        animateRightBorder(timelineSpan)

        Log.i(TAG, "initStartFromX: 0.0")
        Log.i(TAG, "initEndAtX: $timelineSpan")

        val vm = viewModel
        vm.videos[vm.currentSelectedVideo].startFrom = startTime
        vm.videos[vm.currentSelectedVideo].endAt = endTime

        vm.uiEvents.value = EditVideoEvent.FACTORY.createTrimRange(0L, 0L)
        vm.uiEvents.value = EditVideoEvent.FACTORY.createIndex(vm.currentSelectedVideo)
        vm.publishVideoList(true)
    }

    object ThrowableConsumer : Consumer<Throwable>{
        override fun accept(it: Throwable) {

        }
    }

    /**
     * Runs on the main thread with the loaded frames: it builds the adapter, then swaps the
     * progress bar for the strip, both borders and the overlay.
     */
    class TimelineImagesCallback(private val fragment: EditCutTimelineFragment, private val video: EditVideoItem) : Consumer<ArrayList<Bitmap>>{

        override fun accept(timelineImages: ArrayList<Bitmap>) {

            Log.i(fragment.TAG, "Timeline images size: ${timelineImages.size}")

            Log.i(fragment.TAG, "Video: $video")

            fragment.timelineAdapter = BitmapAdapter(context = fragment.requireContext(), list = timelineImages)
            fragment.binding.recyclerViewTimeline.adapter = fragment.timelineAdapter

            fragment.binding.progressBar.toGone()

            fragment.binding.recyclerViewTimeline.toVisible()
            fragment.binding.timelineBorderLeft.toVisible()
            fragment.binding.timelineBorderRight.toVisible()
            fragment.binding.timelineOpacity.toVisible()
        }

    }

}
