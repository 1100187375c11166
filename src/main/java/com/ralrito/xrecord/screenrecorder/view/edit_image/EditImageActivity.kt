/*
 * Extends the library image editor with ads and a full-screen window. J shows an interstitial
 * before the editor closes, H either shows a banner or clears j0, and onCreate hides the system
 * bars. The interstitial lives in the static BaseActivity.mInterstitialAd, so every class that
 * reads that field sees the ad reloaded here after each showing.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_image

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import utils.toVisible
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import ads.AdConfig
import ads.AdCallback
import ads.AdManager

class EditImageActivity : com.xinlan.imageeditlibrary.view.edit_image.EditImageActivity() {

    /**
     * The cleanup and the finish run inside the ad callback's onNextAction, so closing waits on
     * the ad flow and not on J returning.
     */
    override fun J(from: String) {
        AdManager.getInstance().showInterstitial(this, BaseActivity.mInterstitialAd, object : AdCallback() {
            override fun onNextAction() {
                // An ad that has been shown cannot be shown again, so the slot is cleared and a
                // fresh load starts for the next caller.
                BaseActivity.mInterstitialAd = null
                if (BaseActivity.mInterstitialAd == null)
                    BaseActivity.mInterstitialAd =
                        AdManager.getInstance().loadInterstitial(
                            this@EditImageActivity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID"
                        )

                l0.toVisible()

                // Finishing is delayed 3000 ms on the main looper after l0 is made visible. Only
                // from == "video_editor" sets RESULT_OK with K; any other value finishes without
                // setting a result here.
                Handler(Looper.getMainLooper()).postDelayed({
                    when (from) {
                        "video_editor" -> setResult(Activity.RESULT_OK, K)
                    }
                    finish()
                }, 3000)
            }
        })
    }

    /**
     * Only one path shows the banner, so every other path, including a config read that throws,
     * falls through to clearing j0.
     */
    override fun H() {
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var isWifiConn = false
        // On API 29 and up, a cellular, Wi-Fi or Ethernet transport on the active network each
        // counts as connected. Below that, isConnected on activeNetworkInfo decides, and a null
        // network or null capabilities leaves the value false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connMgr.activeNetwork
            val capabilities = connMgr.getNetworkCapabilities(network)
            if (capabilities != null) {
                isWifiConn =
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            val networkInfo = connMgr.activeNetworkInfo
            isWifiConn = networkInfo != null && networkInfo.isConnected
        }
        if (isWifiConn) {
            // The flag is read only when AdConfig.enabled is true; a disabled config or any
            // exception yields "off", so a failed read hides the banner.
            val onBannerEditImage = try {
                if (AdConfig.enabled)
                    AdConfig.remoteConfig.getString("on_banner_edit_image")
                else "off"
            } catch (ex: Exception) {
                ex.printStackTrace();"off"
            }
            if (onBannerEditImage == "on") {
                AdManager.getInstance().showBanner(
                    this@EditImageActivity, "YOUR_BANNER_AD_UNIT_ID"
                )
                // Returning here skips j0.removeAllViews, which leaves the banner in place.
                return
            }
        }
        j0.removeAllViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 30 and up draws behind the bars through WindowInsetsControllerCompat. Older versions
        // OR the immersive-sticky flags into the current systemUiVisibility, which keeps flags
        // already set. In both cases the hidden bars come back briefly on a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            // 7 covers the status, navigation and caption bars
            controller.hide(7)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.run {
                systemUiVisibility = systemUiVisibility or (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }

        k0.text = getText(R.string.str_save_this_photo_permission_denied)
    }
}
