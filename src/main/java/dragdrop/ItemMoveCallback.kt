/*
 * Plugs into ItemTouchHelper and works directly on fragment.viewModel, so the view model must
 * exist before a drag starts.
 */
package dragdrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cydarel.EditVideoControllerFragment
import app.editvideo.EditVideoEvent
import java.util.Collections

/**
 * Drag to reorder the editor's clips: each move swaps the two clips and tells the list (status
 * 13); on release the preview playlist is rebuilt in the new order.
 */
class ItemMoveCallback(private val fragment: EditVideoControllerFragment) : ItemTouchHelper.Callback() {
    /**
     * Drags run left or right only, and the swipe flags are 0, so onSwiped never fires.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val viewModel = fragment.viewModel
        // Swapping rather than moving keeps each step to two positions; a long drag reaches its
        // place through repeated calls.
        Collections.swap(viewModel.videos, from, to)
        viewModel.uiEvents.setValue(EditVideoEvent(13, "", from, to))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The selected clip may have moved, so its index is looked up again; with none selected,
        // -1 becomes 0.
        fragment.viewModel.currentSelectedVideo = fragment.viewModel.videos.indexOfFirst { it.selected }.coerceAtLeast(0)
        fragment.viewModel.publishVideoList(true)
    }
}
