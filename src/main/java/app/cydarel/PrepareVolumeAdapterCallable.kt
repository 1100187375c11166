/*
 * Sets the volume fragment's adapter to a ThumbnailListAdapter over the given clips, with a
 * VolumeProgressUpdater for that fragment handling taps.
 */
package app.cydarel

import app.adapter.ThumbnailListAdapter
import java.util.concurrent.Callable
import video.model.EditVideoItem

/**
 * Builds the volume panel's clip list; a tap selects that clip (VolumeProgressUpdater).
 * VolumeUiUpdater attaches it once built.
 */
class PrepareVolumeAdapterCallable(
    private val fragment: EditVolumeFragment,
    private val videos: ArrayList<EditVideoItem>,
) : Callable<Unit> {
    override fun call() {
        // requireContext throws IllegalStateException if the fragment is detached when this runs.
        fragment.adapter = ThumbnailListAdapter(fragment.requireContext(), videos, VolumeProgressUpdater(fragment))
    }
}
