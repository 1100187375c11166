/*
 * Sets up the process at start: onCreate builds one AdConfig, hands it to AdsInitializer, starts
 * Adjust attribution tracking, starts one of two ad mediation paths, then wires the object from
 * AppOpenManager.i() to activity and process lifecycles. The order inside onCreate matters,
 * because the config is filled in before it is read and the preference store exists before the
 * language flag is read.
 */
package com.ralrito.xrecord.screenrecorder.di

import workers.AppWorkerFactory
import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.ads.applovin.SplashAdManager
import app.prefs.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.ads.control.admob.AppOpenManager
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity
import com.ralrito.xrecord.screenrecorder.view.processing.ProcessingActivity
import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity
import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity
import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity
import app.analytics.ColorUtils
import attribution.StorageInfo
import adconfig.AdConfig
import app.ads.tracking.GlobalFlags
import javax.inject.Inject
import events.EventBase
import presenter.CompressVideoPresenter
import recorder.ScreenRecorder
import ads.AdManager
import adsinit.AdsInitializer
import adsinit.MediationInitCallback
import links.AppLinks
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    /**
     * Hilt's generated base class fills this during super.onCreate(), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workerFactory: AppWorkerFactory
    lateinit var sharedPreferences: PreferenceStore
    var adConfig: AdConfig? = null

    companion object {
        lateinit var instance: App
    }

    /**
     * WorkManager reads this configuration from the Application, so every worker is built through
     * workerFactory, which must already be injected at that point.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned first so that the later read of instance in this method, and any code
        // using App.instance, gets this object.
        instance = this
        // This must come before the no_set_language read further down, which would otherwise fail
        // on an uninitialized lateinit.
        sharedPreferences = PreferenceStore(this)
        AdManager.getInstance().counter = 0
        adConfig = AdConfig(this, 0, "production")
        adConfig!!.appOpenAdId = "YOUR_APP_OPEN_AD_UNIT_ID"

        adConfig!!.appOpenEnabled = true

        adConfig!!.adjustConfig = ScreenRecorder()

        adConfig!!.privacyPolicy = resources.getString(R.string.privacy_policy)


        val adsInitializer = AdsInitializer.getInstance()
        if (adConfig == null) {
            throw RuntimeException("cant not set AperoAdConfig null")
        }

        // The config is stored here before isVariantDev() and MediationInitCallback read it back
        // through the initializer.
        adsInitializer.config = adConfig!!
        // The dev-variant flag is made global here, and it also chooses the Adjust environment
        // below.
        GlobalFlags.enabled = adsInitializer.config.isVariantDev()
        Log.i("AperoAd", "Config variant dev: ${GlobalFlags.enabled}")
        // adjustConfig was set to a ScreenRecorder just above, so as written this branch runs on
        // every start.
        if (adConfig!!.adjustConfig != null) {
            Log.i("AperoAd", "init adjust")
            CompressVideoPresenter.adjustEnabled = true
            // For example, a dev variant gives ENVIRONMENT_SANDBOX and any other variant gives
            // ENVIRONMENT_PRODUCTION.
            var environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            if (adsInitializer.config.isVariantDev()) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX
            }

            Log.i("Application", "setupAdjust: $environment")
            val config = AdjustConfig(adsInitializer.config.application, "YOUR_ADJUST_APP_TOKEN", environment)
            config.setLogLevel(LogLevel.VERBOSE)
            config.setPreinstallTrackingEnabled(true)

            // Attribution changes go to StorageInfo, successful events go to EventBase and
            // successful sessions go to ColorUtils.
            config.setOnAttributionChangedListener(StorageInfo())

            config.setOnEventTrackingSucceededListener(EventBase())
            config.setOnEventTrackingFailedListener { eventFailureResponseData -> }

            config.setOnSessionTrackingSucceededListener(
                ColorUtils
            )
            config.setOnSessionTrackingFailedListener { sessionFailureResponseData -> }
            // This lets Adjust keep sending tracked data while the app is in the background.
            config.setSendInBackground(true)
            // Every option must be set on config before this call, which starts the SDK with them.
            Adjust.onCreate(config)
            adsInitializer.config.application.registerActivityLifecycleCallbacks(AdsInitializer.AdjustLifecycleCallbacks())
        }

        // Only the values 0 and 1 start ads, and any other provider value skips both branches.
        when (adConfig!!.mediationProvider) {
            0 -> {
                AdManager.getInstance().init(this, adConfig!!.initOptions)

                // This path attaches the manager only when app open ads are enabled, and the block
                // at the end of onCreate attaches it again in any case.
                if (adConfig!!.appOpenEnabled) {
                    // Attach the app open ad manager to the application lifecycle
                    val manager = AppOpenManager.i()
                    val application = adConfig!!.application
                    val adUnitId = adConfig!!.appOpenAdId
                    manager.q = false
                    manager.j = application
                    application.registerActivityLifecycleCallbacks(manager)
                    ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
                    manager.g = adUnitId
                }

            }
            1 -> SplashAdManager.getInstance().init(this, MediationInitCallback(adsInitializer, adConfig!!))

        }

        // The value is copied before AppLinks.init(this) runs, so it is in place when init is
        // called.
        AppLinks.privacyPolicy = adConfig!!.privacyPolicy
        AppLinks.init(this)

        AdManager.getInstance().initialized = true

        // A missing key defaults to true, so a fresh install gets noSetLanguage = true until false
        // is stored.
        if (sharedPreferences.getBoolean("no_set_language", true)) {
            AdManager.getInstance().noSetLanguage = true
        } else {
            AdManager.getInstance().noSetLanguage = false
        }
        // aoa
        val appOpenManager = AppOpenManager.i()
        val app: Application = instance
        appOpenManager.q = false
        appOpenManager.j = app
        // Provider 0 with app open enabled registered it above already: keep one registration.
        app.unregisterActivityLifecycleCallbacks(appOpenManager)
        app.registerActivityLifecycleCallbacks(appOpenManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
        appOpenManager.g = "YOUR_APP_OPEN_AD_UNIT_ID"
        // The same seven activity classes are added on every process start, right after the
        // lifecycle wiring above.
        AppOpenManager.i().r.add(SplashActivity::class.java)
        AppOpenManager.i().r.add(LanguageActivity::class.java)
        AppOpenManager.i().r.add(ProcessingActivity::class.java)
        AppOpenManager.i().r.add(RecordSuccessActivity::class.java)
        AppOpenManager.i().r.add(AllowPopupActivity::class.java)
        AppOpenManager.i().r.add(StoragePermissionActivity::class.java)
        AppOpenManager.i().r.add(TransparentActivity::class.java)

    }

}
