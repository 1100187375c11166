/*
 * Finishes the clip list setup on the main thread and derives the editor's starting output
 * resolution from the first video's dimensions.
 */
package app.cydarel

import androidx.recyclerview.widget.ItemTouchHelper
import config.Constants
import dragdrop.ItemMoveCallback
import app.editvideo.EditVideoEvent
import io.reactivex.rxjava3.functions.Consumer
import video.model.EditResolutionItem

/**
 * Once PrepareAdapterCallable has built the clip list's adapter: attaches it with its drag helper,
 * picks the default output resolution and posts the resolution list (SHOW_RESOLUTION_FLAG).
 */
class ControllerUiUpdater(
    private val owner: EditVideoControllerFragment,
) : Consumer<Unit> {

    override fun accept(value: Unit) {
        // bind items on their initial state
        owner.binding.recyclerView.adapter = owner.controlsAdapter
        // bind drag-touch listener
        val touchHelper = ItemTouchHelper(ItemMoveCallback(owner))
        touchHelper.attachToRecyclerView(owner.binding.recyclerView)
        val vm = owner.viewModel
        // pick the first resolution not above the first video's smaller side, else the last one
        val width = vm.videos.first().width
        val height = vm.videos.first().height
        // Uses the smaller side, so 1920x1080 and 1080x1920 both give 1080.
        val current = if (width >= height) {
            height
        } else {
            width
        }
        // If the list held 1080 then 720, a smaller side of 900 would choose 720, and a side of
        // 400 would match nothing and take the last entry.
        vm.videoCountBefore =
            Constants.resolutions.firstOrNull {
                current >= it
            } ?: Constants.resolutions.last()
        // Cleared first so that calling accept again rebuilds the list instead of appending a
        // second copy.
        vm.pendingVideos.clear()
        Constants.resolutions.forEach {
            // Only the chosen resolution gets true for both flags; every other one gets false for
            // both.
            vm.pendingVideos.add(
                EditResolutionItem(
                    it,
                    it == vm.videoCountBefore,
                    it == vm.videoCountBefore
                )
            )
        }
        // Sent after the loop so the event carries the fully built list.
        vm.uiEvents.setValue(EditVideoEvent(3, "", vm.pendingVideos, vm.videoCountBefore, vm.fps))
        // The video list is published after the resolution event, so its observers receive it
        // second.
        owner.viewModel.publishVideoList(true)
    }
}
