/*
 * The slider value is read as milliseconds: a drag to 125000 seeks there and shows 02:05, with any
 * fraction dropped.
 */
package player

import app.locale.TimeUtil
import com.google.android.material.slider.Slider
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity

/** The player's seek bar: a drag by the user seeks the video and shows the new position. */
class SliderChangeListener(private val activity: VideoPlayerActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Moves made by code skip both steps, so updating the slider from playback does not seek
        // the player.
        if (fromUser) {
            activity.exoPlayer.seekTo(value.toLong())
            activity.binding.tvCurrentTime.text = TimeUtil.formatDuration(value.toLong())
        }
    }
}
