/*
 * Runs a trim screen where two draggable border views over a non-scrolling strip of frame bitmaps
 * set the start and end of the selected video held in the activity-scoped view model. Layout
 * listeners capture border screen positions after measuring, and the timeline consumer then fills
 * the strip, reveals the borders and places them from the video's stored start and end. Each drag
 * turns the border's pixel offset into a percent of the leftBorderScreenX to rightBorderScreenX
 * span, converts it to milliseconds truncated to 100, writes it to the video and emits trim and
 * index events. restoreTrimState replays saved values through the same path.
 */
package app.cydarel

import base.BaseFragment
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import utils.toGone
import utils.toVisible
import com.ralrito.xrecord.screenrecorder.R
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BitmapAdapter
import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.GridLoadingBinding as FragmentEditTrimBinding
import video.model.EditVideoItem

class EditTrimFragment : BaseFragment(R.layout.fragment_edit_trim) {
  private val logTag = "EditTrimFragment"

  val binding by viewBinding(FragmentEditTrimBinding::bind)
  val viewModel: EditVideoViewModel by activityViewModels()

  private var timelineAdapter: BitmapAdapter? = null

  /**
   * Screen x coordinates whose difference is the pixel span that every pixel-to-millisecond
   * conversion here divides by; leftBorderScreenX is filled by RightBorderLayoutListener after
   * layout.
   */
  var leftBorderScreenX = 0
  var rightBorderScreenX = 0
  /**
   * Pixels per 100 ms of video, set when the timeline images arrive.
   */
  private var minBorderDistance = 0

  /**
   * Millisecond start and end values that restoreTrimState writes back into the selected video.
   */
  internal var savedStartOffset = 0L
  internal var savedEndOffset = 0L
  /**
   * Border pixel positions derived from the video's start and end when the timeline loads, reused
   * by restoreTrimState.
   */
  private var savedLeftBorderPx = 0f
  private var savedRightBorderPx = 0f

  override fun onDestroy() {
    super.onDestroy()
    Log.i(logTag, "On destroy")

    // Detaches the same observer instance that onViewCreated registered.
    viewModel.events.removeObserver(stateObserver)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Timeline strip is laid out horizontally and is not scrolled by the user
    binding.recyclerViewTimeline.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
      override fun canScrollHorizontally(): Boolean = false
    }
    // Each listener watches a different view: the timeline's posts a start event once the strip is
    // laid out, and the left border's records leftBorderScreenX; both of these remove themselves
    // after their first call.
    binding.recyclerViewTimeline.viewTreeObserver.addOnGlobalLayoutListener(LeftBorderLayoutListener(this))
    binding.timelineBorderLeft.viewTreeObserver.addOnGlobalLayoutListener(RightBorderLayoutListener(this))
    binding.timelineBorderRight.viewTreeObserver.addOnGlobalLayoutListener(EditTrimBorderLayoutListener(this))

    binding.timelineBorderLeft.setOnTouchListener(leftTouchListener)
    binding.timelineBorderRight.setOnTouchListener(rightTouchListener)

    // Bound to the view lifecycle, so events stop reaching the observer once the view is
    // destroyed.
    viewModel.events.observe(viewLifecycleOwner, stateObserver)
  }

  /**
   * Receives the frame bitmaps for one video, builds the strip adapter, swaps the progress bar for
   * the strip and borders, and places the borders from the video's start and end; it relies on
   * both screen x fields already holding laid-out values.
   */
  class TimelineImagesConsumer(
    private val fragment: EditTrimFragment,
    private val video  : EditVideoItem
  ) : io.reactivex.rxjava3.functions.Consumer<ArrayList<Bitmap>> {
    override fun accept(timelineImages: ArrayList<Bitmap>) {
      Log.i(fragment.logTag, "Timeline images size: ${timelineImages.size}")
      Log.i(fragment.logTag, "Video: $video")

      fragment.timelineAdapter = BitmapAdapter(
          fragment.requireContext(),
          timelineImages)

      fragment.binding.recyclerViewTimeline.adapter = fragment.timelineAdapter
      fragment.binding.progressBar.toGone()
      fragment.binding.recyclerViewTimeline.toVisible()
      fragment.binding.timelineBorderLeft.toVisible()
      fragment.binding.timelineBorderRight.toVisible()

      // A 1000 px span over a 20000 ms video gives 1000 / 20000 * 100 = 5 px per 100 ms.
      fragment.minBorderDistance = ((fragment.rightBorderScreenX - fragment.leftBorderScreenX).toFloat() / video.duration * 100.toLong()).toInt()
      Log.i(fragment.logTag, "left right min distance: " + fragment.minBorderDistance)

      fragment.savedLeftBorderPx = 0f
      // A zero start leaves the left border where it is; otherwise a start of 5000 ms in a 20000
      // ms video over a 1000 px span puts it at 250 px.
      if (video.startFrom != 0L) {
        fragment.savedLeftBorderPx = video.startFrom.toFloat() / video.duration * (fragment.rightBorderScreenX - fragment.leftBorderScreenX)
        fragment.animateLeftBorder(fragment.savedLeftBorderPx)
      }

      // An end equal to the duration rounded down to 100 ms (20000 for a 20049 ms video) leaves
      // the right border in place, and its current offset from leftBorderScreenX is saved instead
      // of a computed one.
      if (video.endAt == (video.duration / 100L * 100L)) {
        val res = IntArray(2)
        fragment.binding.timelineBorderRight.getLocationOnScreen(res)
        fragment.savedRightBorderPx = res[0] - fragment.leftBorderScreenX.toFloat()
      } else {
        fragment.savedRightBorderPx = video.endAt.toFloat() / video.duration * (fragment.rightBorderScreenX - fragment.leftBorderScreenX)
        fragment.animateRightBorder(fragment.savedRightBorderPx)
      }
    } // accept
  }

  /**
   * Discards every throwable it receives, without logging.
   */
  object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
      // Do nothing
    }
  }

  /**
   * Drags the start border; returning true on ACTION_DOWN is what lets later ACTION_MOVE events
   * reach this listener.
   */
  private val leftTouchListener = object : View.OnTouchListener {
    private var downOffset = 0f
    override fun onTouch(
      view : View?,
      event: MotionEvent?
    ): Boolean {
      if (event == null) return false

      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          if (view == null) return false

          // Gap between the view's x and the finger, so downOffset + rawX during a move keeps the
          // same point of the border under the finger.
          downOffset = view.x - event.rawX

          event.rawX

          return true
        }
        MotionEvent.ACTION_MOVE -> if (view == null)
          return false
        else {
          var offsetX = downOffset + event.rawX

          //  Check start border do not overlap end border
          if (offsetX < -1 || offsetX > binding.timelineBorderRight.x - binding.timelineBorderRight.width * 2) {
            return false
          }

          animateLeftBorder(offsetX)

          // Border offset as a percent of the pixel span between the two screen positions.
          val widthInPercent = ((offsetX / (this@EditTrimFragment.rightBorderScreenX - this@EditTrimFragment.leftBorderScreenX)) * 100)
          viewModel.run {
            // Converts to milliseconds and truncates to a multiple of 100: 25% of 12345 ms is 3086
            // ms, stored as 3000.
            var startFrom = ((videos[currentSelectedVideo].duration * widthInPercent / 100.0f).toLong() / 100L * 100L)
            // Keeps at least 100 ms before the end; an end of 8000 caps the start at 7900.
            if (startFrom >= videos[currentSelectedVideo].endAt - 100f) {
              startFrom = videos[currentSelectedVideo].endAt - 100L
            }

            videos[currentSelectedVideo].startFrom = startFrom

            // Carries the new start and the resulting trimmed length, followed by the index of the
            // changed video.
            uiEvents.value = EditVideoEvent.FACTORY.createTrimEnd(
                startFrom,
                videos[currentSelectedVideo].endAt - videos[currentSelectedVideo].startFrom)
            uiEvents.value = EditVideoEvent.FACTORY.createIndex(currentSelectedVideo)

            publishVideoList(isTrimStart = true)
          }

          return true
        }
        else -> return false
      }
    }
  }

  /**
   * Drags the end border the same way as the start border, with its own bounds and a 100 ms floor
   * above the start.
   */
  private val rightTouchListener = object : View.OnTouchListener {
    private var downOffset = 0f
    override fun onTouch(
      view : View?,
      event: MotionEvent?
    ): Boolean {
      if (event == null) return false

      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          if (view == null) return false

          downOffset = view.x - event.rawX

          event.rawX

          return true
        }
        MotionEvent.ACTION_MOVE -> if (view == null)
          return false
        else {
          var offsetX = downOffset + event.rawX

          //  Check end border do not overlap start border ...
          val startValue = binding.timelineBorderLeft.x + binding.timelineBorderLeft.width * 3
          val endValue   = binding.recyclerViewTimeline.width - binding.timelineBorderRight.width + 1

          // Allowed range runs from three left-border widths right of the left border to one
          // right-border width short of the strip's end, plus one pixel; moves outside it are
          // ignored.
          if (offsetX < startValue) return false
          if (offsetX > endValue)   return false

          animateRightBorder(offsetX)

          val widthInPercent = ((offsetX / (this@EditTrimFragment.rightBorderScreenX - this@EditTrimFragment.leftBorderScreenX)) * 100)
          viewModel.run {
            // Same percent-to-milliseconds truncation as the start drag; 80% of 20000 ms gives
            // 16000.
            var endAt = ((videos[currentSelectedVideo].duration * widthInPercent / 100.0f).toLong() / 100L * 100L)
            // With a start of 3000, any computed end up to 3100 becomes 3100.
            if (endAt <= videos[currentSelectedVideo].startFrom + 100f) {
              endAt = videos[currentSelectedVideo].startFrom + 100L
            }
            videos[currentSelectedVideo].endAt = endAt

            // The first argument here is the end time, where the start drag passes the start time.
            uiEvents.value = EditVideoEvent.FACTORY.createTrimEnd(
                endAt,
                videos[currentSelectedVideo].endAt - videos[currentSelectedVideo].startFrom)
            uiEvents.value = EditVideoEvent.FACTORY.createIndex(currentSelectedVideo)

            publishVideoList(isTrimStart = false)
          }

          return true
        }
        else -> return false
      }
    }
  }

  /**
   * Moves the left border instantly through a zero-duration animation and sets
   * slotThreeContainer's width to the same offset; negative offsets are ignored.
   */
  private fun animateLeftBorder(offsetX: Float) {
    Log.i(logTag, "Animate border left: $offsetX")
    if (offsetX < 0) return

    binding.timelineBorderLeft.animate().x(offsetX).setDuration(0L).start()

    var params = binding.slotThreeContainer.layoutParams
    params.width = offsetX.toInt()

    binding.slotThreeContainer.layoutParams = params
  }

  /**
   * Moves the right border and slotFourContainer together and sizes the container from the offset:
   * with a span of 40 to 1040 and offset 800, the width is 1040 - (800 - 40) = 280.
   */
  private fun animateRightBorder(offsetX: Float) {
    Log.i(logTag, "Animate border right: $offsetX")
    if (offsetX < 0) return

    binding.timelineBorderRight.animate().x(offsetX).setDuration(0L).start()
    binding.slotFourContainer  .animate().x(offsetX).setDuration(0L).start()

    var params = binding.slotFourContainer.layoutParams
    params.width = (rightBorderScreenX - (offsetX - leftBorderScreenX)).toInt()
    binding.slotFourContainer.layoutParams = params
  }

  /**
   * Held as one instance so that onDestroy removes the same object that onViewCreated registered.
   */
  @SuppressLint("CheckResult")
  private val stateObserver: Observer<EditVideoEvent> = EditStateObserver(this)

  /**
   * Writes the saved start and then the saved end into the selected video, emitting the same
   * events and list publication as a drag for each, then returns both borders to their saved
   * pixels; the start's event length is computed against the old end.
   */
  fun restoreTrimState() {
    viewModel.run {
      videos[currentSelectedVideo].startFrom = savedStartOffset
      uiEvents.value = EditVideoEvent.FACTORY.createTrimEnd(
          savedStartOffset,
          videos[currentSelectedVideo].endAt - videos[currentSelectedVideo].startFrom)
      uiEvents.value = EditVideoEvent.FACTORY.createIndex(currentSelectedVideo)

      publishVideoList(isTrimStart = true)
    }

    viewModel.run {
      videos[currentSelectedVideo].endAt = savedEndOffset
      uiEvents.value = EditVideoEvent.FACTORY.createTrimEnd(
          savedEndOffset,
          videos[currentSelectedVideo].endAt - videos[currentSelectedVideo].startFrom)
      uiEvents.value = EditVideoEvent.FACTORY.createIndex(currentSelectedVideo)

      publishVideoList(isTrimStart = false)
    }

    animateLeftBorder (savedLeftBorderPx)
    animateRightBorder(savedRightBorderPx)
  }
}
