/*
 * Logs volume slider drags and drives playback around them. Touching starts playback, and
 * releasing pauses it and picks the icon: one drawable for a value of exactly 0.0 and another for
 * any other value.
 */
package app.cydarel

import android.util.Log
import com.google.android.material.slider.Slider

class VolumeSliderListener(private val owner: EditVolumeFragment): Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        Log.i(owner.tag, "start")
        Log.i(owner.tag + " start value", slider.value.toString())
        owner.editVideoActivity.startPlayback()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        Log.i(owner.tag, "stop")
        Log.i(owner.tag + " stop value", slider.value.toString())
        owner.editVideoActivity.pausePlayback()
        if (slider.value == 0.0f) {
            owner.binding.iconView.setImageResource(2131231549)
        } else {
            owner.binding.iconView.setImageResource(2131231550)
        }
    }
}
