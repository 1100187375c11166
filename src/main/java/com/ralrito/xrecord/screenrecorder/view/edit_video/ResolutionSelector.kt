/*
 * Callback that moves the single selected flag in pendingVideos to the tapped position, stores
 * Constants.resolutions at that index in videoCountBefore, and emits an EditVideoEvent with the
 * old position, the new position and fps.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_video

import app.editvideo.EditVideoEvent
import config.Constants

class ResolutionSelector(private val activity: EditVideoActivity) : (Int) -> Unit {
    override operator fun invoke(position: Int) {
        val vm = activity.viewModel
        val oldPosition = vm.pendingVideos.indexOfFirst { it.selected }
        // Tapping the item that is already selected changes nothing and posts no event.
        if (oldPosition == position) {
            return
        }
        vm.pendingVideos[oldPosition].selected = false
        vm.pendingVideos[position].selected = true

        vm.videoCountBefore = Constants.resolutions[position]
        vm.uiEvents.setValue(
            EditVideoEvent(
                4,
                "",
                oldPosition,
                position,
                vm.fps
            )
        )
    }
}
