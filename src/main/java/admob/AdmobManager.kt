/*
 * A single process-wide AdmobManager, reached through getInstance, that logs a warning naming the
 * ad unit id and works out an anchored adaptive banner size from the screen width.
 */
package admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdSize

/**
 * Stands in for the ad library's AdMob helper: the banner size for the screen, and the warning
 * about a test ad id.
 */
class AdmobManager private constructor() {

    /** Tells that a test ad id is in use (type says which ad kind); here only logged. */
    fun showTestIdAlert(activity: Activity, type: Int, adUnitId: String) {
        Log.w("AdmobManager", "Test ad id in use (type $type): $adUnitId")
    }

    /** An anchored adaptive banner as wide as the screen. */
    fun getAdSize(activity: Activity, collapsible: String): AdSize {
        val metrics = activity.resources.displayMetrics
        // Converts pixels to dp and truncates: a 1080-pixel-wide screen at density 2.75 gives 392
        // dp.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
    }

    companion object {
        private val instance = AdmobManager()

        @JvmStatic
        fun getInstance(): AdmobManager = instance
    }
}
