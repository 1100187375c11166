/*
 * Splash screen that starts the Firebase Remote Config fetch and the ad loader, then routes the
 * user to the next onboarding screen. setupViews registers this activity as the AdConfig listener,
 * so onAdConfigReady can flip isConfigReady. loadAdsAndNavigate runs in two phases, guarded by
 * isLoadingAds. The first call requests the optional native language ad, the splash interstitial
 * and the app-open ad, with a 25000 ms timeout. Any later call goes straight to navigateNext,
 * which checks language, first run, overlay permission and storage permissions in that order and
 * opens the first screen whose check fails, or home.
 */
package com.ralrito.xrecord.screenrecorder.view.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import settings.AdsSettings
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.base.TertiaryAdListener
import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity
import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity
import dagger.hilt.android.AndroidEntryPoint
import mc.AdLoadCallback
import mc.AdLoader
import app.animation.AnimatorFactory
import ads.AdConfig
import wa.AdConfigSettings
import ads.AppOpenLoadCallback
import ads.InterstitialLoadCallback
import ads.TimeoutRunnable
import config.Constants
import ads.AdManager
import java.util.Objects

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity(), AdConfig.Callback {
    /**
     * Set only by onAdConfigReady when AdConfig reports the remote values are ready.
     */
    var isConfigReady = false
    /**
     * Phase flag for loadAdsAndNavigate: false means start loading ads, true means the next call
     * navigates instead.
     */
    var isLoadingAds = false

    /**
     * Lateinit, so navigateNext and loadAdsAndNavigate throw if called before onCreate assigns it.
     */
    lateinit var sharedPreferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        setContentView(R.layout.activity_splash)

        // Assigned before setupAll, so anything started from setupViews already finds the store
        // initialized.
        sharedPreferences = PreferenceStore(this)

        setupAll()
    }

    override fun setupData() {}

    override fun setupViews() {
        // The listener is set before the fetch starts, so the ready callback has a receiver.
        AdConfig.listener = this
        AdConfig.remoteConfig = Firebase.remoteConfig
        AdConfig.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(AdConfigSettings.settings))
        // Defaults apply before fetchAndActivate, so Remote Config getters return these values
        // when the fetch fails or has not finished.
        AdConfig.remoteConfig.setDefaultsAsync(AdConfig.defaults)
        AdConfig.remoteConfig.fetchAndActivate().addOnCompleteListener(AnimatorFactory.onFetchComplete)
        AdConfig.remoteConfig = AdConfig.remoteConfig
        AdLoader(this).start()
    }

    override fun onAdConfigReady() {
        isConfigReady = true
    }

    override fun setupListeners() {}

    fun navigateNext() {
        // Each absent key reads as true, so a fresh install lands on LanguageActivity. Every
        // branch finishes and returns, so only one screen is started.
        if(sharedPreferences.getBoolean("no_set_language",true)){
            startActivity(Intent(this, LanguageActivity::class.java))
            finish()
            return
        }
        if(sharedPreferences.getBoolean("first_run",true)){
            startActivity(Intent(this,ThanksActivity::class.java))
            finish()
            return
        }
        // The overlay prompt appears only while the permission is missing and ask_overlay_again
        // has not been stored as false.
        if (!Settings.canDrawOverlays(this) && sharedPreferences.getBoolean("ask_overlay_again",true)
        ) {
            val newIntent = Intent(this, AllowPopupActivity::class.java)
            startActivity(newIntent)
            finish()
            return
        }
        // all() is true for an empty permission list, so with no storage permissions defined this
        // check always passes.
        val isGranted = Constants.storagePermissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!isGranted) {
            startActivity(Intent(this,StoragePermissionActivity::class.java))
            finish()
            return
        }
        val newIntent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the splash from the back stack, which is why this path
        // has no finish call.
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(newIntent)
    }

    companion object {
        @JvmStatic
        fun loadAdsAndNavigate(activity: SplashActivity) {
            // Second and later calls skip loading and route immediately.
            if (activity.isLoadingAds) {
                activity.navigateNext()
                return
            }
            activity.isLoadingAds = true
            // The native language ad is requested only when the language screen will be shown
            // next, no tertiary ad is held yet, and the remote switch reads "on".
            if (activity.sharedPreferences.getBoolean("no_set_language",true) && BaseActivity.tertiaryAd == null && AdConfig.getNativeLanguageConfig() == "on") {
                AdManager.getInstance()
                    .loadNativeAd(
                        activity,
                        "<NATIVE_LANGUAGE_AD_UNIT_ID>",
                        2131558619,
                        TertiaryAdListener(activity)
                    )
            }
            // Requests the splash interstitial and the app-open ad with a 25 s timeout
            val manager = AppOpenManager.i()
            val adCallback = AdLoadCallback(activity)
            manager.A = false
            manager.w = 0
            manager.x = 0
            Objects.requireNonNull(AdsSettings.getInstance())
            // Posted on the calling thread's looper with the same callback as both load callbacks,
            // so whichever finishes first can drive it.
            Handler().postDelayed(TimeoutRunnable(manager, adCallback), 25000)
            val splashManager = AppOpenManager.i()
            splashManager.s = SplashActivity::class.java
            splashManager.h = "<SPLASH_APP_OPEN_AD_UNIT_ID>"
            splashManager.m = 25000
            manager.f = AppOpenLoadCallback(manager, adCallback, activity)
            InterstitialAd.load(
                activity,
                "<SPLASH_INTERSTITIAL_AD_UNIT_ID>",
                manager.h(),
                InterstitialLoadCallback(manager, adCallback, activity)
            )
            // Uses the app-open callback assigned two statements earlier, so that assignment must
            // stay before this load.
            AppOpenAd.load(manager.j, "<SPLASH_APP_OPEN_AD_UNIT_ID>", manager.h(), 1, manager.f)
            manager.D = System.currentTimeMillis()
        }
    }
}
