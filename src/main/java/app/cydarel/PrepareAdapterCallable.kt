/*
 * Sets the fragment's controlsAdapter to a ThumbnailListAdapter over the given clips, whose tap
 * callback passes its argument to the view model's selectVideo.
 */
package app.cydarel

import app.adapter.ThumbnailListAdapter
import java.util.concurrent.Callable
import video.model.EditVideoItem

/**
 * Builds the clip list's adapter for the editor's main panel; a tap selects that clip.
 * ControllerUiUpdater attaches it once built.
 */
class PrepareAdapterCallable(
    private val fragment: EditVideoControllerFragment,
    private val videos: ArrayList<EditVideoItem>,
) : Callable<Unit> {
    override fun call() {
        val viewModel = fragment.viewModel
        // requireContext throws IllegalStateException if the fragment is detached when this runs.
        fragment.controlsAdapter = ThumbnailListAdapter(fragment.requireContext(), videos) { viewModel.selectVideo(it) }
    }
}
