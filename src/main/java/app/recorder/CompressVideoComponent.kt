/*
 * Reads the full display size in pixels from the WindowManager, using window metrics on API 30 and
 * later and the older real display metrics before that.
 */
package app.recorder

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager

/**
 * The real size of the screen in pixels (system bars included), which the recording is made at
 * before the resolution setting scales it.
 */
class CompressVideoComponent {
    /**
     * Must be set before compress is called; while it is null, compress throws a
     * NullPointerException.
     */
    var context: Context? = null

    fun compress(): Size {
        val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            return Size(bounds.width(), bounds.height())
        }
        val metrics = DisplayMetrics()
        // getRealMetrics, unlike getMetrics, does not leave out the system bars.
        @Suppress("DEPRECATION") windowManager.defaultDisplay.getRealMetrics(metrics)
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
}
