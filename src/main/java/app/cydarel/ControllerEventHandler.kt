/*
 * Routes each editor event from the view model to the controller fragment. The status picks a
 * branch, and value1 and value2 carry that branch's data. Slider events rewrite the slider's
 * value, range and time labels directly. List events either rebuild the adapter off the main
 * thread, with ControllerUiUpdater attaching it, or forward a RecyclerView change notification to
 * the adapter already there.
 */
package app.cydarel

import io.reactivex.rxjava3.schedulers.Schedulers
import video.model.EditVideoItem
import app.editvideo.EditVideoEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.locale.TimeUtil

/**
 * Applies the view model's events to the editor's main panel: the seek slider and time labels, and
 * the clip list (built, then kept in step with inserts, removals, moves and changes).
 */
class ControllerEventHandler(private val fragment: EditVideoControllerFragment) : (EditVideoEvent) -> Unit {

    /**
     * Each branch casts value1 and value2 to the type it expects, so an event built with other
     * types throws ClassCastException; statuses without a branch are ignored.
     */
    override fun invoke(event: EditVideoEvent) {
        // dispatch on the ordinal of the event's status (status - 1)
        when (event.status - 1) {
            // A status of 20 lands here, since the switch uses status minus 1.
            19 -> {
                // value1 must be a Float here, or the cast throws ClassCastException.
                val value = event.value1 as Float
                // Out-of-range values are ignored, leaving the slider and time text unchanged.
                if (value in fragment.binding.seekSlider.valueFrom..fragment.binding.seekSlider.valueTo) {
                    fragment.binding.seekSlider.value = value
                    // The value is truncated to Long before formatting, so 1500.7F is shown as
                    // 1500.
                    fragment.binding.currentTimeText.text = TimeUtil.formatDurationWithTenths(value.toLong())
                }
            }
            // Status 21 sets a new duration as the slider's end and its label.
            20 -> {
                val value = event.value1 as Float
                // The hide is cancelled during the update and scheduled again once the new
                // duration is shown.
                fragment.editActivity.cancelHide()
                // The value is reset before valueTo is lowered, so it never sits above the new end
                // of the range.
                if (value < fragment.binding.seekSlider.value) {
                    // With the slider at 5000 and a new duration of 3000, for example, the value
                    // drops to 0 rather than to 3000.
                    fragment.binding.seekSlider.value = 0F
                }
                fragment.binding.seekSlider.valueTo = value
                // The slider then snaps in steps of 100 counted from valueFrom.
                fragment.binding.seekSlider.stepSize = 100F
                fragment.binding.durationText.text = TimeUtil.formatDurationWithTenths(value.toLong())
                fragment.editActivity.scheduleHide()
            }
            // Status 6 rebuilds the whole clip list; PrepareAdapterCallable gets the new items and
            // ControllerUiUpdater attaches the result.
            5 -> {
                val value = event.value1 as ArrayList<EditVideoItem>
                // The list is prepared on the io scheduler, and ControllerUiUpdater runs on the main thread
                // because it touches views.
                Single.fromCallable(PrepareAdapterCallable(fragment, value))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ControllerUiUpdater(fragment))
            }
            6 -> {
                val count = event.value1 as Int
                val position = event.value2 as Int
                // When controlsAdapter is null the notification is skipped, but publishVideoList
                // below still runs.
                fragment.controlsAdapter?.notifyItemRangeInserted(count, position - count)
                fragment.viewModel.publishVideoList(true)
            }
            7 -> {
                val position = event.value1 as Int
                fragment.controlsAdapter?.notifyItemRemoved(position)
            }
            // This branch and the ones after it only forward a change notification, and do nothing
            // when controlsAdapter is null.
            8 -> {
                val positionStart = event.value1 as Int
                val itemCount = event.value2 as Int
                fragment.controlsAdapter?.notifyItemRangeRemoved(positionStart, itemCount)
            }
            9 -> {
                val positionStart = event.value1 as Int
                val itemCount = event.value2 as Int
                fragment.controlsAdapter?.notifyItemRangeChanged(positionStart, itemCount)
            }
            10 -> {
                val position = event.value1 as Int
                fragment.controlsAdapter?.notifyItemChanged(position)
            }
            11 -> {
                val positionStart = event.value1 as Int
                val itemCount = event.value2 as Int
                // Branches 9 and 11 make the same range-changed call, so the two statuses affect
                // the list in the same way.
                fragment.controlsAdapter?.notifyItemRangeChanged(positionStart, itemCount)
            }
            12 -> {
                val from = event.value1 as Int
                val to = event.value2 as Int
                fragment.controlsAdapter?.notifyItemMoved(from, to)
            }
            // Two single-item notifications, for example for 2 and 5, refresh just those rows and
            // not the range between them.
            13 -> {
                val firstChanged = event.value1 as Int
                val secondCharged = event.value2 as Int
                fragment.controlsAdapter?.notifyItemChanged(firstChanged)
                fragment.controlsAdapter?.notifyItemChanged(secondCharged)
            }
            else -> { /*nothing*/ }
        }
    }
}
