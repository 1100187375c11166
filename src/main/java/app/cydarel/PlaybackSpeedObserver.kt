/*
 * Applies a playback-speed event to the speed panel: the Float in value1 moves the slider and
 * becomes the player's speed, and other statuses are ignored.
 */
package app.cydarel

import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoStatus

class PlaybackSpeedObserver(private val owner: EditSpeedFragment): (EditVideoEvent) -> Unit {
    override fun invoke(t: EditVideoEvent) {
        when (t.status) {
            EditVideoStatus.UPDATE_PLAYBACK_SPEED -> {
                val floatValue = t.value1 as Float
                owner.binding.slider.value = floatValue
                owner.editActivity.exoPlayer.setPlaybackSpeed(floatValue)
            }
            else -> {}
        }
    }
}
