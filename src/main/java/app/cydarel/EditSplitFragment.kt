/*
 * Runs a split panel: a thumbnail timeline with a draggable left border whose position becomes a
 * clip percentage. One-shot layout listeners record both borders' positions and request timeline
 * setup, and TimelineImagesConsumer then fills and reveals the strip. Each drag step seeks the
 * view model and keeps the percentage for the split button.
 */
package app.cydarel

import base.BaseFragment
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import utils.toGone
import utils.toVisible
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.view.edit_video.fragment.EditSplitLayoutManager
import androidx.fragment.app.activityViewModels
import app.adapter.BitmapAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.ListLoadingBinding as FragmentEditSplitBinding
import app.editvideo.EditVideoViewModel
import io.reactivex.rxjava3.functions.Consumer
import video.model.EditVideoItem

class EditSplitFragment : BaseFragment(R.layout.fragment_edit_split) {

  val logTag = "EditSplitFragment"
  val binding by viewBinding(FragmentEditSplitBinding::bind)
  val viewModel by activityViewModels<EditVideoViewModel>()

  var displayMetrics = DisplayMetrics()
  var timelineAdapter: BitmapAdapter? = null

  /**
   * These hold screen x minus twice the display width, written once by the border layout
   * listeners, and their difference is the span that the drag percentage divides by.
   */
  var leftInitialX: Int = 0
  var rightInitialX: Int = 0
  /**
   * This is the last percentage reached by a drag, read by the split button, and it stays 0 until
   * the border moves.
   */
  var progressPercent: Float = 0f

  val touchListener = object : View.OnTouchListener {

    // This is the border's x minus the finger's x at touch-down, so the border keeps its offset
    // under the finger while moving.
    private var startOffset: Float = 0f

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
      if (event == null) return false
      return when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          if (view == null) return false
          startOffset = view.x - event.rawX
          event.rawX
          true
        }

        MotionEvent.ACTION_MOVE -> {
          if (view == null) return false
          val newX = startOffset + event.rawX
          // newX may range from -1 to maxX. For example, a 1000 px timeline and a 20 px border
          // give 981, and a move outside that range returns false and leaves the border where it
          // was.
          val maxX = binding.recyclerViewTimeline.width - binding.timelineBorderLeft.width + 1
          val outX = newX < -1f || newX > maxX
          if (outX) return false

          view.animate()
            .x(newX)
            .setDuration(0)
            .start()

          // For example, borders recorded 800 px apart and newX 200 give 25.
          val percent = newX / (rightInitialX - leftInitialX) * 100
          binding.textPercent.text = percent.toString()
          viewModel.seekToPercent(percent)
          progressPercent = percent

          true
        }

        else -> false
      }
    }
  }

  @SuppressLint("CheckResult")
  val stateObserver = EditVideoEventObserver(this)

  override fun onDestroy() {
    super.onDestroy()
    Log.i(logTag, "On destroy")
    viewModel.events.removeObserver(stateObserver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    displayMetrics = requireActivity().resources.displayMetrics
    binding.recyclerViewTimeline.layoutManager = EditSplitLayoutManager(requireContext())
    // Each layout listener removes itself on its first call, so these run once per view creation.
    binding.recyclerViewTimeline.viewTreeObserver.addOnGlobalLayoutListener(TimelineRecyclerLayoutListener(this))
    binding.timelineBorderLeft.viewTreeObserver.addOnGlobalLayoutListener(TimelineBorderLeftLayoutListener(this))
    binding.timelineBorderRight.viewTreeObserver.addOnGlobalLayoutListener(TimelineBorderRightLayoutListener(this))
    // Only the left border is draggable, and the right one is only measured.
    binding.timelineBorderLeft.setOnTouchListener(touchListener)
    viewModel.events.observe(viewLifecycleOwner, stateObserver)
    // The split cuts the selected clip where the border stands, then the panel closes.
    view.findViewById<View>(R.id.btn_split).setOnClickListener {
      viewModel.splitAt(progressPercent)
      (requireActivity() as EditVideoActivity).popFragment()
    }
  }

  class TimelineImagesConsumer(private val fragment: EditSplitFragment, private val video: EditVideoItem) : Consumer<ArrayList<Bitmap>> {

    override fun accept(images: ArrayList<Bitmap>) {
      Log.i(fragment.logTag, "Timeline images size: " + images.size)
      Log.i(fragment.logTag, "Video: " + video)

      // This replaces any earlier adapter, then swaps the progress bar for the timeline and the
      // left border.
      fragment.timelineAdapter = BitmapAdapter(fragment.requireContext(), images)
      fragment.binding.recyclerViewTimeline.adapter = fragment.timelineAdapter
      fragment.binding.progressBar.toGone()
      fragment.binding.recyclerViewTimeline.toVisible()
      fragment.binding.timelineBorderLeft.toVisible()
    }
  }

  object ErrorConsumer : Consumer<Throwable> {

    /**
     * Passed as an error callback, this keeps RxJava from sending the error to its global handler,
     * and the progress bar stays shown.
     */
    override fun accept(e: Throwable) {
      // Loading errors are ignored.
    }
  }

}
