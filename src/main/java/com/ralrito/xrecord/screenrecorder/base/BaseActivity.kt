/*
 * Base for the app's activities. It applies the saved language before each onCreate, runs the
 * subclass setup hooks in a fixed order, and offers fullscreen, toast and recording-service
 * helpers. Its companion fields keep loaded ad objects; the ad listener classes fill them in and
 * any activity can read them.
 */
package com.ralrito.xrecord.screenrecorder.base

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import app.locale.LanguageUtil

import admodel.AdPlacement
import admodel.AdUnit

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService

import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowCompat

import selection.NativeAdListener

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Receives the load and close events that the ad listeners forward; while it is null, those
     * events are dropped.
     */
    var adManager: NativeAdListener? = null

    fun isScreenRecordServiceRunning(): Boolean {
        // Use ActivityManager to check if the service is running
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will list; the loop stops at the
        // first one whose class name matches ScreenRecordService.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (ScreenRecordService::class.java.getName() == service.service.className) {
                return true
            }
        }
        return false
    }

    fun applyFullscreenFlags() {
        // From Android R on, the compat insets controller hides the bars and lets a swipe show
        // them briefly. Older versions OR the immersive flags into the current visibility, so
        // flags that are already set stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
            val window: Window = getWindow()
            val decorView = getWindow().getDecorView()
            val sdkInt = Build.VERSION.SDK_INT
            val controller = WindowInsetsControllerCompat(window, decorView)
            // hide the system bars
            controller.hide(7)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            val decorView = getWindow().getDecorView()
            @Suppress("DEPRECATION") decorView.setSystemUiVisibility(
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }
    }

    abstract fun setupViews()
    abstract fun setupData()
    abstract fun setupListeners()
    /**
     * The hooks run in this order: views, then data, then listeners. Data setup can therefore use
     * the views, and listeners are attached last.
     */
    fun setupAll() {
        setupViews()
        setupData()
        setupListeners()
    }

    /**
     * Both overloads apply the saved language before super.onCreate runs, so each screen shows it;
     * the persistable-bundle one is final.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageUtil.applyLanguage(this)
        super.onCreate(savedInstanceState)
    }

    final override fun onCreate(
        savedInstanceState: Bundle?, persistentState: PersistableBundle?
    ) {
        LanguageUtil.applyLanguage(this)
        super.onCreate(savedInstanceState, persistentState)
    }

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Process-wide ad slots shared by every activity. Each starts null and keeps its value across
     * activity instances until it is overwritten.
     */
    companion object {
        var primaryAd: AdUnit? = null
        var secondaryAd: AdUnit? = null
        var tertiaryAd: AdUnit? = null
        var quaternaryAd: AdUnit? = null
        var nativeAd: AdPlacement? = null
        var bannerAd: AdPlacement? = null
        var interstitialAd: AdPlacement? = null
        var rewardedAd: AdPlacement? = null
        var appOpenAd: AdPlacement? = null

        var splashAd: AdPlacement? = null

        var exitAd: AdPlacement? = null

        var interstitialAdUnit: AdPlacement? = null
        var mInterstitialAd: AdPlacement? = null
        var mInterstitialEditVideoOther: AdPlacement? = null
        var mInterstitialCompressVideoOther: AdPlacement? = null

        /** True while the native ad of the edit tab is loaded and shown. */
        var isLinearLoaded = false
    }
}
