/*
 * Holds the clip list of the video editor and turns actions on it into EditVideoEvent posts on one
 * LiveData. loadVideosFromJson reads picked files into EditVideoItem clips; pictures among them
 * first go through startTrimming, which passes the view model itself as the listener whose
 * callbacks reset processState. The trim, split, seek and select methods change startFrom, endAt
 * and selected on clips in videos, then post what the screen must redraw, with times rounded down
 * to 100 ms and scaled by speed. Those methods call setValue directly and must run on the main
 * thread, while the listener callbacks go through mainHandler.
 */
package app.editvideo

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.arthenica.ffmpegkit.FFmpegKit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.Constants
import app.media.convert.FfmpegHelper
import app.media.convert.ImagesToVideosHelper
import app.media.convert.ProcessListener
import java.io.File
import java.util.Objects
import video.model.EditResolutionItem
import video.model.EditVideoItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/**
 * Each ProcessListener callback posts to mainHandler before touching uiEvents, because
 * LiveData.setValue must run on the main thread.
 */
public class EditVideoViewModel() : BaseViewModel(), ProcessListener {
  @JvmField
  public val logTag: String = "EditVideoViewModel"

  @JvmField
  public val uiEvents: MutableLiveData<EditVideoEvent> = MutableLiveData()

  public val events: MutableLiveData<EditVideoEvent> = uiEvents

  public val mainHandler: Handler = Handler(Looper.getMainLooper())

  /**
   * 1 means idle, 2 means a picture conversion started by startTrimming, and 3 is what onComplete
   * treats as an export; every end callback sets it back to 1.
   */
  public var processState: Int = 1

  public var exportSession: FfmpegHelper? = null

  public var exportConfig: ImagesToVideosHelper? = null

  public val pendingVideos: ArrayList<EditResolutionItem> = arrayListOf()

  @JvmField
  public var currentSelectedVideo: Int = 0

  public var videoCountBefore: Int = Constants.resolutions.first()

  @JvmField
  public val videos: ArrayList<EditVideoItem> = arrayListOf()

  /**
   * Size of videos before the latest load; 0 marks a first load, which publishes the whole list
   * instead of size info, both here and in onComplete.
   */
  public var previousVideoCount: Int = 0

  public var trimStart: Long = 0L

  public var trimEnd: Long = 0L

  @JvmField
  public var rangeStart: Long = 0L

  public var fps: Int = 30

  @JvmField
  public var isPlaying: Boolean = false

  @JvmField
  public var isLooping: Boolean = false

  @JvmField
  public var totalDuration: Float = 0.0f

  /**
   * Playback rate: publishTotalDuration divides clip time by it, and the seek methods multiply
   * timeline time by it.
   */
  @JvmField
  public var speed: Float = 1.0f

  /**
   * Calls FFmpegKit.cancel() once for each helper that is set, so it runs twice when both are set.
   */
  public override fun releasePlayers() {
    if (exportConfig != null) {
      FFmpegKit.cancel()
    }
    if (exportSession != null) {
      FFmpegKit.cancel()
    }
  }

  public fun loadVideosFromJson(json: String?) {
    // Without "items" there is nothing to load.
    if (json == null) return
    // Taken before appending, so later checks can tell a first load from a later one and whether
    // this load added anything.
    previousVideoCount = videos.size
    val type = object : TypeToken<ArrayList<FilePickerItem>>() {

      }.type
    val videoItems = Gson().fromJson<ArrayList<FilePickerItem>>(json, type)
    // Items whose file is missing are skipped without notice, so videos may grow by fewer than the
    // parsed count.
    videoItems.forEach { item ->
      if (File(item.path).exists()) {
        // A picture has no duration of its own: it becomes a clip of IMAGE_DURATION.
        val duration = if (item.type == 2 && item.duration <= 0L) IMAGE_DURATION else item.duration
        // Rounds down to whole 100 ms: 12345 becomes 12300, while a picture's 3000 stays 3000.
        val endAt = (duration / 100L) * 100L
        val width = item.width
        val height = item.height
        val size = item.size
        val retriever = MediaMetadataRetriever()
        // Any failure opening or reading the file counts as no audio; the finally block releases
        // the retriever either way.
        val hasAudio =
            try {
              retriever.setDataSource(item.path)
              val audioValue = retriever.extractMetadata(16)
              audioValue != null && audioValue == "yes"
            } catch (exception: Exception) {
              false
            }
            finally {
              retriever.release()
            }
        val rotation = item.rotation
        videos.add(EditVideoItem(item.path, duration, endAt = endAt, width = width, height = height,
            size = size, hasAudio = hasAudio, rotation = rotation, fileType = item.type))
      }
    }
    // Only a first load marks a clip selected, so later loads keep the current selection.
    if (videos.isNotEmpty() && previousVideoCount == 0) {
      videos[0].selected = true
    }
    // On a first load, an empty list posts a message and stops, pictures start the conversion, and
    // otherwise the list is published now. A later load that added clips posts size info (old
    // count, new count) instead, and one that added nothing posts nothing. hasPendingVideo checks
    // every clip, including those from earlier loads.
    if (previousVideoCount == 0) {
      if (videos.isEmpty()) {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createTextFlag("No video found", true))
        return
      }
      if (hasPendingVideo()) {
        startTrimming()
      } else {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createVideoList(videos))
      }
    } else if (previousVideoCount != videos.size) {
      if (hasPendingVideo()) {
        startTrimming()
      } else {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createSizeInfo(previousVideoCount,
            videos.size))
      }
    }
  }

  public fun releaseSessions() {
    // Cancels only for the job that processState names, and only if its helper is set;
    // FFmpegKit.cancel() with no argument stops every running session, and state 1 does nothing.
    when (processState) {
      2 -> {
        if (exportConfig != null) {
          FFmpegKit.cancel()
        }
      }
      3 -> {
        if (exportSession != null) {
          FFmpegKit.cancel()
        }
      }
      else -> {
      }
    }
  }

  public fun hasPendingVideo(): Boolean = videos.any { it.fileType == 2 }

  public fun startTrimming() {
    try {
      // Set before subscribing so releaseSessions can cancel the conversion while it runs; any
      // Exception during setup is printed and puts the state back to 1.
      processState = 2
      val task = ImagesToVideosTask(this)
      val single = ne.a(task).subscribeOn(Schedulers.io())
      val scheduler = AndroidSchedulers.mainThread()
      val observer = ConsumerSingleObserver(SubscribeSuccessAction, SubscribeErrorAction)
      Objects.requireNonNull(observer, "observer is null")
      // Failures while subscribing, other than a NullPointerException, are wrapped in one.
      try {
        single.subscribe(ne.b_2(observer, scheduler))
      } catch (npe: NullPointerException) {
        throw npe
      } catch (throwable: Throwable) {
        // Fatal errors are rethrown here and, being Errors, also pass the outer catch; wrapped
        // failures are Exceptions and reset processState there.
        Exceptions.throwIfFatal(throwable)
        val wrapped = NullPointerException("subscribeActual failed")
        wrapped.initCause(throwable)
        throw wrapped
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
      processState = 1
    }
  }

  public fun seekToPercent(percent: Float) {
    val video = videos[currentSelectedVideo]
    // For example, startFrom 1000, endAt 11000 and percent 25 give seekMs 2500. At speed 2 the
    // scaled value is 5000, so createDuration carries 6000 and status 24 carries 2500 and 10000.
    val seekMs = (((video.endAt - video.startFrom) * percent / 100.0f).toLong() / 100L) * 100L
    val scaledSeekMs = (seekMs * speed).toLong()
    uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createDuration((((video.startFrom + scaledSeekMs) / 100L) * 100L)))
    uiEvents.setValue(EditVideoEvent(24, "", seekMs, video.endAt - video.startFrom))
  }

  /**
   * Seeks the preview to progress ms of the edit as played (the trimmed clips one after another,
   * at speed): PLAYER_SEEK_TO with the clip and the position inside it. Past the end it seeks to
   * the last clip's end. The second flag does not change the seek.
   */
  public fun publishEventProcessingProgress(progress: Float, fromPlayer: Boolean) {
    if (videos.isEmpty()) return
    // Walks the clips, subtracting each trimmed length. With lengths 4000 and 6000 at speed 1,
    // progress 5500 leaves 1500 in clip 1 and gives createTrimStart(1, startFrom + 1500). Progress
    // 12000 reaches the last clip and is capped at its end.
    var remaining = (progress * speed).toLong()
    for ((index, video) in videos.withIndex()) {
      val length = video.endAt - video.startFrom
      if (remaining <= length || index == videos.size - 1) {
        uiEvents.setValue(EditVideoEvent.FACTORY.createTrimStart(index, video.startFrom + remaining.coerceAtMost(length)))
        return
      }
      remaining -= length
    }
  }

  /**
   * Cuts the selected clip at [percent] of its range into two clips that play one after the other;
   * a point at either end cuts nothing. The clip list and the preview are refreshed.
   */
  public fun splitAt(percent: Float) {
    val video = videos[currentSelectedVideo]
    val at = video.startFrom + ((video.endAt - video.startFrom) * percent / 100.0f).toLong()
    if (at <= video.startFrom || at >= video.endAt) return
    // The copy is made before endAt changes, so the new clip keeps the old end: [0, 10000] cut at
    // 30 percent becomes [0, 3000] and [3000, 10000]. The copy is unselected, so only one clip
    // stays selected.
    videos.add(currentSelectedVideo + 1, video.copy(startFrom = at, selected = false))
    video.endAt = at
    uiEvents.setValue(EditVideoEvent(11, "", currentSelectedVideo))
    uiEvents.setValue(EditVideoEvent.FACTORY.createSizeInfo(currentSelectedVideo + 1, currentSelectedVideo + 2))
  }

  public fun publishVideoList(isTrimStart: Boolean) {
    for (video in videos) {
      Log.i(logTag, video.toString())
    }
    uiEvents.setValue(EditVideoEvent(15, "", videos, isTrimStart))
  }

  public fun updateTrimRange(
    startPercent: Float,
    endPercent: Float,
    trimTarget: Int,
  ) {
    val totalTrimDuration = (trimEnd - trimStart).toFloat()
    // Percentages are taken of the trimStart..trimEnd window and rounded down to 100 ms. A window
    // of 0..10000 with 10 and 80 gives 1000 and 8000, which cuts 1000 + 2000 = 3000 in all.
    var newTrimStart = (((trimStart + startPercent * totalTrimDuration / 100.0f).toLong() / 100L) * 100L)
    var newTrimEnd = (((trimStart + totalTrimDuration * endPercent / 100.0f).toLong() / 100L) * 100L)
    val video = videos[currentSelectedVideo]
    // The new start may not pass the clip's current end, and the new end may not fall before its
    // current start.
    if (newTrimStart > video.endAt) {
      newTrimStart = video.endAt
    }
    if (newTrimEnd < video.startFrom) {
      newTrimEnd = video.startFrom
    }
    // The second value is the total length cut off at both ends.
    when (trimTarget) {
      // trimTarget 0 reports the start handle and 1 the end handle; any other value still changes
      // the clip and the list but posts no range or seek.
      0 -> {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createTrimRange(newTrimStart,
            newTrimStart - trimStart + trimEnd - newTrimEnd))
      }
      1 -> {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createTrimRange(newTrimEnd,
            newTrimStart - trimStart + trimEnd - newTrimEnd))
      }
    }
    video.startFrom = newTrimStart
    video.endAt = newTrimEnd
    publishVideoList(true)
    when (trimTarget) {
      0 -> uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createDuration(video.startFrom))
      1 -> uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createDuration(video.endAt))
    }
  }

  public fun publishSelectedVideo() {
    uiEvents.setValue(EditVideoEvent(16, "", videos[currentSelectedVideo]))
  }

  public fun publishTotalDuration() {
    var duration = 0.0f
    videos.forEach { video ->
      duration += (video.endAt - video.startFrom).toFloat()
    }
    // Sums the trimmed lengths, divides by speed and rounds down to 100 ms: 15050 at speed 1.5 is
    // 10033, which gives 10000.
    totalDuration = (((duration / speed).toLong() / 100L) * 100L).toFloat()
    val totalDurationCopy = totalDuration
    uiEvents.setValue(EditVideoEvent(21, "", totalDurationCopy))
  }

  public fun selectVideo(index: Int) {
    // Finds the old clip by its selected flag, not by currentSelectedVideo, which this method
    // leaves unchanged.
    val selectedIndex = videos.indexOfFirst { it.selected }
    if (selectedIndex == index) {
      return
    }
    videos[selectedIndex].selected = false
    videos[index].selected = true
    uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createSelectionChange(selectedIndex, index,
        videos[index]))
    val size = videos.size
    // The loop stops at index, so it posts one createTrimStart for the new clip with position 0.
    for (position in 0 until size) {
      if (position == index) {
        uiEvents.setValue(EditVideoEvent.Companion.FACTORY.createTrimStart(position, 0L))
        return
      }
    }
  }

  public override fun onStart() {
    mainHandler.post { uiEvents.setValue(EditVideoEvent(EditVideoEvent.SHOW_LOADING_FLAG, "")) }
  }

  public override fun onMessage(progress: String) {
    mainHandler.post { uiEvents.setValue(EditVideoEvent(EditVideoEvent.PROGRESS_FLAG, "", progress)) }
  }

  /**
   * The picture conversion (processState 2) ends with the clips in place: the list is published
   * as on a load. The export (processState 3) goes on to the share screen with its file.
   */
  public override fun onComplete(outputPath: String) {
    mainHandler.post {
      // Read before the reset to 1, which would hide which job finished.
      val converting = processState == 2
      processState = 1
      uiEvents.setValue(EditVideoEvent(EditVideoEvent.RELEASE_SESSION, ""))
      if (!converting) {
        uiEvents.setValue(EditVideoEvent(EditVideoEvent.NAVIGATE_TO_SHARE, "", outputPath))
      } else if (previousVideoCount == 0) {
        uiEvents.setValue(EditVideoEvent.FACTORY.createVideoList(videos))
      } else {
        uiEvents.setValue(EditVideoEvent.FACTORY.createSizeInfo(previousVideoCount, videos.size))
      }
    }
  }

  public override fun onError() {
    mainHandler.post {
      processState = 1
      uiEvents.setValue(EditVideoEvent.FACTORY.createTextFlag("Error", false))
    }
  }

  public override fun onCancel() {
    mainHandler.post {
      processState = 1
      uiEvents.setValue(EditVideoEvent.FACTORY.createBoolFlag(false))
    }
  }

  public object SubscribeErrorAction : Consumer<Throwable> {
    public override fun accept(throwable: Throwable): Unit {
    }
  }

  public object SubscribeSuccessAction : Consumer<Unit> {
    public override fun accept(result: Unit): Unit {
    }
  }

  public companion object {
    /** Length of the clip a picture becomes, in ms. */
    public const val IMAGE_DURATION: Long = 3000L
  }
}
