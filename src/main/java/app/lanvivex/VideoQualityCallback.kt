/*
 * Takes a chosen quality string, shows it in the fragment's video label, then stores it under
 * "setting_video" in the preferences file named by the fragment's wrapper.
 */
package app.lanvivex

import android.content.Context
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment

internal class VideoQualityCallback(private val fragment: SettingFragment) : Function1<String, Unit> {
    override fun invoke(quality: String){
        fragment.binding.tvVideo.setText(quality)
        val sharedPref = fragment.sharedPref
        val editor = sharedPref.context.getSharedPreferences(sharedPref.prefsName, Context.MODE_PRIVATE).edit()
        editor.putString("setting_video", quality)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // nothing waits on file I/O.
        editor.apply()
    }
}
