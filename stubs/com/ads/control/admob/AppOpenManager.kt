// Stand-in for the ad library com.ads.control (not served here): its app-open ad manager, with the
// member names the app's callers use, short ones included (a short name and a readable one that
// stand for the same state read and write one value). Every app-open request ends unfilled, so no ad
// is held or shown and each flow goes on.
package com.ads.control.admob

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

class AppOpenManager private constructor() : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /** Load states of the splash interstitial and the splash app-open ad; 0 while loading. */
    @JvmField val statusFail = 1
    @JvmField val statusDone = 2
    @JvmField var statusInter = 0
    @JvmField var statusOpen = 0
    var w: Int
        get() = statusInter
        set(value) { statusInter = value }
    var x: Int
        get() = statusOpen
        set(value) { statusOpen = value }

    /** Set once the splash has been told to go on, so it is told only once. */
    @JvmField var continueCalled = false
    var A: Boolean
        get() = continueCalled
        set(value) { continueCalled = value }

    @JvmField var splashAdInter: InterstitialAd? = null
    @JvmField var appResumeAd: AppOpenAd? = null
    @JvmField var pendingAd: AppOpenAd? = null
    @JvmField var currentActivity: Activity? = null

    /** The app-open ad unit shown when the app returns to the foreground. */
    @JvmField var appResumeAdId: String? = null
    var g: String?
        get() = appResumeAdId
        set(value) { appResumeAdId = value }

    /** Activities over which no app-open ad is shown. */
    @JvmField val disabledAppOpenList: MutableList<Class<*>> = ArrayList()
    val r: MutableList<Class<*>>
        get() = disabledAppOpenList

    /** The application the manager is attached to, and a flag the app clears when attaching it. */
    lateinit var j: Application
    @JvmField var q = false

    /** The splash activity, its app-open ad unit, its timeout (ms), the load callback of its requests and when they were made. */
    @JvmField var s: Class<*>? = null
    @JvmField var h: String? = null
    @JvmField var m = 0
    lateinit var f: AdLoadCallback
    @JvmField var D = 0L

    fun h(): AdRequest = AdRequest.Builder().build()

    /** Takes the activity's class off app-open ads. */
    fun e(activityClass: Class<*>) {
        disabledAppOpenList.add(activityClass)
    }

    /** Requests an app-open ad: the splash unit for the splash, else the resume unit. */
    fun fetchAd(isSplash: Boolean) {
        val adUnitId = (if (isSplash) h else appResumeAdId) ?: return
        if (!::j.isInitialized) return
        AppOpenAd.load(j, adUnitId, h(), 1, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: Any) {
                appResumeAd = ad as AppOpenAd
            }
        })
    }

    /** The app came to the foreground: an app-open ad is requested over an activity that allows one. */
    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        if (isShowingAd || activity.javaClass in disabledAppOpenList) return
        if (appResumeAd == null) fetchAd(false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    companion object {
        /** True while an app-open ad is on screen; never here. */
        @JvmField var isShowingAd = false
        private var instance: AppOpenManager? = null

        @JvmStatic
        @Synchronized
        fun i(): AppOpenManager = instance ?: AppOpenManager().also { instance = it }

        @JvmStatic
        fun getInstance(): AppOpenManager = i()
    }
}
