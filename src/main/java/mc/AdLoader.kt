/*
 * Polls on the main thread every 100 ms until the splash's config is ready or the timeout is
 * counted out, then loads ads once and stops polling.
 */
package mc

import android.os.Handler
import android.os.Looper
import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity

/**
 * Starts the splash's ad requests once the remote config has answered (the splash is its
 * listener), or after CONFIG_TIMEOUT_MS without an answer, so a config that never answers does
 * not hold the splash.
 */
class AdLoader(private val activity: SplashActivity) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var waited = 0L

    fun start() {
        handler.post(this)
    }

    override fun run() {
        // A finishing or destroyed splash ends the chain without reposting, so nothing is loaded
        // for it.
        if (activity.isFinishing || activity.isDestroyed) return
        // waited counts scheduled delays, not clock time: run k sees waited = (k−1)×100, so the
        // 51st run, about 5 s in, loads without config.
        if (activity.isConfigReady || waited >= CONFIG_TIMEOUT_MS) {
            SplashActivity.loadAdsAndNavigate(activity)
        } else {
            waited += CHECK_INTERVAL_MS
            handler.postDelayed(this, CHECK_INTERVAL_MS)
        }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 100L
        const val CONFIG_TIMEOUT_MS = 5000L
    }
}
