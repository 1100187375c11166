/*
 * Takes a chosen segment size, saves it under "setting_video_segment" in the fragment's
 * preferences and shows it with a " GB" suffix.
 */
package app.lanvivex

import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment

internal class SegmentCallback(private val fragment: SettingFragment) : Function1<Int, Unit> {
    override fun invoke(segmentSize: Int){
        fragment.sharedPref.putInt("setting_video_segment", segmentSize)
        fragment.binding.tvVideoSegment.setText(segmentSize.toString() + " GB")
    }
}
