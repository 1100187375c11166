/*
 * An AdListener for a banner: whether the request loads or fails, it stops and hides the loading
 * shimmer; on failure it also clears the container's views.
 */
package admob

import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import home.BannerState

/**
 * Listens to the home banner: the loading shimmer goes away either way; without an ad the
 * container is emptied.
 */
class BannerListener(
    admob: AdmobManager,
    private val shimmer: ShimmerFrameLayout,
    private val container: FrameLayout,
    state: BannerState,
    adView: AdView
) : AdListener() {

    override fun onAdLoaded() {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        // Only a failure empties the container; on success whatever it holds stays.
        container.removeAllViews()
    }
}
