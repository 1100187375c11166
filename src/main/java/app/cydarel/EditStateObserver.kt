/*
 * Drives EditTrimFragment's time labels from view-model events. A trim range update shows the new
 * start and end. Selecting a video stores its offsets, shows its start and length, and loads
 * timeline thumbnails on the io scheduler, delivering them on the main thread to
 * TimelineImagesConsumer.
 */
package app.cydarel

import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.Observer
import app.editvideo.EditVideoEvent
import app.locale.TimeUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import video.model.EditVideoItem

// Status indices (status - 1) handled by this observer.
private const val TRIM_RANGE_UPDATED = 21
private const val VIDEO_SELECTED = 30

class EditStateObserver(private val fragment: EditTrimFragment) : Observer<EditVideoEvent> {

  override fun onChanged(event: EditVideoEvent) {

    // Status 22 maps to TRIM_RANGE_UPDATED and 31 to VIDEO_SELECTED, and every other status is
    // ignored.
    when (event.status - 1) {
      TRIM_RANGE_UPDATED -> {
        // Both values must be Long, or these casts throw.
        val start = event.value1 as Long
        val end = event.value2 as Long

        fragment.binding.startText.text = TimeUtil.formatDurationWithTenths(start)
        fragment.binding.endText.text = TimeUtil.formatDurationWithTenths(end)
      }

      VIDEO_SELECTED -> {
        val video = event.value1 as EditVideoItem
        fragment.savedStartOffset = video.startFrom
        fragment.savedEndOffset = video.endAt

        fragment.binding.startText.text = TimeUtil.formatDurationWithTenths(video.startFrom)
        // This shows the length, not the end: startFrom 2000 and endAt 9500 display 7500.
        fragment.binding.endText.text = TimeUtil.formatDurationWithTenths(video.endAt - video.startFrom)

        ne.a(TimelineImagesLoader(video, fragment))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          // dropped when the panel's view goes
          .doOnSubscribe { fragment.viewLoads.add(it) }
          .subscribe(EditTrimFragment.TimelineImagesConsumer(fragment, video), EditTrimFragment.ErrorConsumer)
      }

      else -> {

      }
    }

  }

}
