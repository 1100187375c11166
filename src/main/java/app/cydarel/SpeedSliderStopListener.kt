/*
 * Pauses playback and cancels the pending hide while the speed slider is dragged. On release it
 * applies the slider's value as player speed, reschedules the hide, and resumes playback.
 */
package app.cydarel

import com.google.android.material.slider.Slider

class SpeedSliderStopListener(private val owner: EditSpeedFragment): Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        owner.editActivity.cancelHide()
        owner.editActivity.pausePlayback()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        owner.editActivity.exoPlayer.setPlaybackSpeed(slider.value)
        owner.editActivity.scheduleHide()
        owner.editActivity.startPlayback()
    }
}
