/*
 * Handles a tap on a resolution row in the compress-video screen. It moves the single selected
 * flag from the old entry to the tapped one and stores that row's resolution on the view model. It
 * then posts the previous index, the new index and the resolution as one CompressVideoState.
 */
package com.ralrito.xrecord.screenrecorder.view.compress_video

import compress.CompressVideoState
import kotlin.jvm.internal.Lambda

class ResolutionSelectListener(private val activity: CompressVideoActivity) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p1: Int) {
        val index = p1
        val viewModel = activity.viewModel
        val currentResolutionInd = viewModel.resolutions.indexOfFirst { it.selected }
        // Tapping the row that is already selected changes nothing and emits no state.
        if (currentResolutionInd != index) {
            viewModel.resolutions[currentResolutionInd].selected = false
            viewModel.resolutions[index].selected = true
            viewModel.selectedResolution = viewModel.resolutions[index].resolution
            viewModel.state.setValue(
                CompressVideoState(
                    prevSelectIndex = currentResolutionInd,
                    currentSelectIndex = index,
                    selectedResolution = viewModel.selectedResolution
                )
            )
        }
    }
}
