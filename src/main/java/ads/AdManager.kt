/*
 * A single process-wide AdManager whose ad calls fill nothing: loadInterstitial always returns
 * null, showInterstitial goes straight to the callback, banner and native requests do nothing, and
 * populateNativeAd only empties its views. counter, initialized and noSetLanguage are plain fields
 * with no logic here.
 */
package ads

import admodel.AdPlacement
import admodel.AdUnit
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Stands in for the ad library's entry point. No ad is ever filled: loads give nothing, banners
 * and native ads stay empty, and showing an interstitial goes straight on to the callback's next
 * action, so every flow after an ad runs at once.
 */
class AdManager private constructor() {
    /** The mediation in use: 0 AdMob, 1 AppLovin. */
    class Config {
        var type = 0
    }

    /**
     * One Config per AdManager, and one AdManager per process, so every caller of getInstance sees
     * the same type.
     */
    val config = Config()
    var counter = 0
    var initialized = false
    var noSetLanguage = false

    fun init(application: Application, testDeviceIds: List<String>) {}

    /** Requests an interstitial; none is filled, so there is none to keep. */
    fun loadInterstitial(context: Context, adUnitId: String): AdPlacement? = null

    /** Shows the interstitial if there is one (there never is), then the flow goes on. */
    fun showInterstitial(context: Context, ad: AdPlacement?, callback: AdCallback) {
        // Called synchronously, so the caller's next step runs before showInterstitial returns.
        callback.onNextAction()
    }

    /** Requests a banner for the screen's banner container; none is filled. */
    fun showBanner(activity: Activity, adUnitId: String) {}

    /** Requests a native ad; none is filled, so the callback hears of no ad. */
    fun loadNativeAd(activity: Activity, adUnitId: String, @LayoutRes layout: Int, callback: AdCallback) {}

    /** Puts the loaded native ad into the container; with none, the container stays empty. */
    fun populateNativeAd(activity: Activity, ad: AdUnit?, container: FrameLayout?, shimmer: ShimmerFrameLayout?) {
        // Each step accepts null: with no container or no shimmer, that part is skipped.
        container?.removeAllViews()
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
    }

    companion object {
        /**
         * Created when the companion initialises; getInstance always returns this one object.
         */
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
