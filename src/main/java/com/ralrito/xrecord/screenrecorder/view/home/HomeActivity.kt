/*
 * Hosts the app's main screen: a four-page tab pager, record and stop buttons that send commands
 * to ScreenRecordService, and ad loading gated by remote config flags. onCreate inflates the
 * binding, sets the shared file paths, starts the service, applies any navigation extra, loads two
 * interstitial slots and schedules five more for three seconds later, then calls setupAll. Page
 * changes arrive three ways: the intent extra, the view model's navigationEvents, and EventBus
 * MediaEvents, all ending in navigate. EventBus is registered in onStart and unregistered in
 * onDestroy, so recording updates still reach the buttons and timer label while the activity is
 * stopped.
 */
package com.ralrito.xrecord.screenrecorder.view.home

import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.ads.control.admob.AppOpenManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService
import com.ralrito.xrecord.screenrecorder.view.edit.EditFragment
import com.ralrito.xrecord.screenrecorder.view.faq.FAQActivity
import com.ralrito.xrecord.screenrecorder.view.photo.PhotoFragment
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import com.jakewharton.rxbinding.view.RxView
import dagger.hilt.android.AndroidEntryPoint
import home.ActionType
import home.BannerState
import home.HomeViewModel
import app.binding.TabbedPagerBinding2
import app.locale.FileUtil
import app.locale.TimeUtil
import app.label.MediaEvent
import pager.TabPagerAdapter
import ads.AdManager
import admob.AdmobManager
import admob.BannerListener
import settings.AdsSettings
import ads.AdConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import utils.toGone
import utils.toVisible
import rx.android.schedulers.AndroidSchedulers

@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    val tag: String = "HomeActivity"

    val viewModel: HomeViewModel by viewModels()

    /**
     * One instance of each page is built with the activity and handed to the pager adapter in
     * setupViews, in this order.
     */
    val videoFragment = VideoFragment()
    val photoFragment = PhotoFragment()
    val editFragment = EditFragment()
    val settingFragment  = SettingFragment()

    /**
     * Tab icon resources indexed by pager position, so their order has to follow the addFragment
     * order in setupViews.
     */
    val tabIcons = intArrayOf(
        2131231413,
        2131231324,
        2131231254,
        2131231342
    )

    /**
     * Assigned in onCreate before setupAll; every setup method and navigate reads it, so none may
     * run earlier.
     */
    lateinit var binding: TabbedPagerBinding2

    /**
     * Kept only so onDestroy can cancel the pending delayed ad loads.
     */
    var adTimer: CountDownTimer? = null

    override fun setupData() {
        // Each click sends two intents when the service is not yet running: a plain start first,
        // then one with action "record". When it is already running, only the "record" intent is
        // sent.
        RxView.clicks(binding.btnRecord)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isScreenRecordServiceRunning()) {
                    startRecordService()
                }

                val intent = Intent(this, ScreenRecordService::class.java)
                intent.action = "record"
                // From API 26 the service is started as a foreground service; below that a plain
                // startService is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }

        RxView.clicks(binding.btnStop)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(this, ScreenRecordService::class.java)
                intent.action = "stop"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }


        RxView.clicks(binding.includedToolbar.iconView)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this, FAQActivity::class.java))
            }
    }

    override fun setupViews() {
        val adapter = TabPagerAdapter(this).apply {
            addFragment(videoFragment, getString(R.string.title_video))
            addFragment(photoFragment, getString(R.string.title_photo))
            addFragment(editFragment, getString(R.string.title_edit))
            addFragment(settingFragment, getString(R.string.title_settings))
        }
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = adapter

        // Connect TabLayout and ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setIcon(tabIcons[position])
        }.attach()

        // Counts as online only for a connected network before Q, or, from Q on, an active network
        // with a cellular, Wi-Fi or Ethernet transport; no active network, or any other transport,
        // gives false.
        val status: Boolean
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            status = activeNetwork?.isConnected == true
        } else {
            val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
            status = activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    || activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    || activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        }

        if (status) {
            val id_banner_adaptive = "YOUR_BANNER_HOME_AD_UNIT_ID"
            // Stays "off" unless remote config is enabled and returns exactly "on"; a thrown
            // exception leaves it "off".
            var banner_adaptive_status = "off"
            try {
                if (AdConfig.enabled) {
                    banner_adaptive_status = AdConfig.remoteConfig.getString("on_banner_home")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (banner_adaptive_status == "on") {
                AdManager.getInstance()
                val bannerState = BannerState()
                val admob = AdmobManager.getInstance()
                val bannerContainer = findViewById<FrameLayout>(com.ads.control.R.id.banner_container)
                val shimmerContainer =
                    findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_banner)
                // Shows a test-ID alert when the unit ID appears in the library's test ID list.
                if (resources.getStringArray(com.ads.control.R.array.list_id_test)
                        .contains(id_banner_adaptive)
                ) {
                    admob.showTestIdAlert(this, 2, id_banner_adaptive)
                }
                AdsSettings.getInstance()
                shimmerContainer.visibility = View.VISIBLE
                shimmerContainer.startShimmer()
                try {
                    val adView = AdView(this)
                    adView.adUnitId = id_banner_adaptive
                    bannerContainer.addView(adView)
                    val adSize = admob.getAdSize(this, "")
                    // Converts the ad height from dp to pixels with rounding: a 50 dp banner at
                    // density 2.75 gives 50 * 2.75 + 0.5 = 138 px for the shimmer placeholder.
                    shimmerContainer.layoutParams.height =
                        (adSize.height * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    adView.setAdSize(adSize)
                    adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    val builder = AdRequest.Builder()
                    val extras = Bundle()
                    // Request the banner as a collapsible one anchored at the bottom
                    extras.putString("collapsible", "bottom")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adView.loadAd(builder.build())
                    // The listener gets the shimmer and container views as well, so it can update
                    // both once the request finishes.
                    adView.adListener =
                        BannerListener(admob, shimmerContainer, bannerContainer, bannerState, adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Bottom padding in raw pixels leaves room for the banner: 110 when the device has
                // neither a permanent menu key nor a back key, 120 otherwise.
                val hasPermanentMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey()
                val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                if (!hasPermanentMenuKey && !hasBackKey) {
                    binding.frameContainer.setPadding(0, 0, 0, 110)
                    // Both returns skip the cleanup below, so the overlay is kept only when a
                    // banner is being shown.
                    return
                }
                binding.frameContainer.setPadding(0, 0, 0, 120)
                return
            }
        }
        // Reached when offline or when the banner flag is not "on": overlay views are removed and
        // the pager loses its bottom padding.
        binding.overlayView.removeAllViews()
        binding.frameContainer.setPadding(0, 0, 0, 0)
    }

    override fun setupListeners() {
        // Only NAVIGATE events are acted on; their payload must be a String, and any other type
        // throws at the cast.
        viewModel.navigationEvents.observe(this) { event ->
            when (event.kind) {
                ActionType.NAVIGATE -> {
                    navigate(event.payload as String)
                }

                else -> {}
            }
        }
    }

    // Page order: 0 = Video, 1 = Photo, 2 = Edit, 3 = Setting
    fun navigate(target: String) {
        // Each page change is posted to the main looper, so it runs as a later message after the
        // current call (such as onCreate) has returned. Unknown targets change nothing; "home"
        // selects page 0.
        when (target) {
            "home" -> {
                Handler(Looper.getMainLooper()).post {
                    binding.viewPager.setCurrentItem(0, true)
                }
            }

            "photo" -> Handler(Looper.getMainLooper()).post {
                binding.viewPager.setCurrentItem(1, true)
            }

            "edit" -> Handler(Looper.getMainLooper()).post {
                binding.viewPager.setCurrentItem(2, true)
            }

            "setting" -> Handler(Looper.getMainLooper()).post {
                binding.viewPager.setCurrentItem(3, true)
            }

            else -> {}
        }
        // Cleared on every call, even for an unknown target, and before the posted page change has
        // run.
        viewModel.pendingNavigation = ""
    }

    /**
     * Swaps the record button for the stop button and timer label; used by both the timer and
     * stop-button events.
     */
    fun showRecordingControls() {
        binding.btnRecord.toGone()
        binding.btnStop.toVisible()
        binding.tvTimer.toVisible()
    }

    /**
     * Sends an intent with no action, so the service starts without a record or stop command.
     */
    fun startRecordService() {
        val intent = Intent(this, ScreenRecordService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the whole task is also finished and removed from the
        // recents list.
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()

        binding = TabbedPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // When external storage is unavailable, the app's internal files folder stands in.
        FileUtil.sharedPath = getExternalFilesDir(null)?.path ?: filesDir.path
        FileUtil.sharedName = filesDir.path


        // The service is started on every creation, before any record click.
        startRecordService()

        // An optional page name such as "photo" or "setting"; null or empty leaves the pager on
        // its default page.
        val navigationDataReceived = intent.getStringExtra("data")

        if (!navigationDataReceived.isNullOrEmpty()) {
            navigate(navigationDataReceived)
        }
        // Each ad slot is loaded only while still null, so a value already present is kept. The
        // flag must be exactly "on", and a remote config error leaves it "off".
        if (nativeAd == null) {
            var nativeState = "off"
            try {
                if (AdConfig.enabled) {
                    nativeState = AdConfig.remoteConfig.getString("on_inter_compress_video_other")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (nativeState == "on") {
                nativeAd = AdManager.getInstance()
                    .loadInterstitial(this, "YOUR_INTER_COMPRESS_VIDEO_OTHER_AD_UNIT_ID")

            }

        }

        if (appOpenAd == null) {
            var interState = "off"
            try {
                if (AdConfig.enabled) {
                    interState = AdConfig.remoteConfig.getString("on_inter_edit_image_other")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (interState == "on") {
                appOpenAd = AdManager.getInstance()
                    .loadInterstitial(this, "YOUR_INTER_EDIT_IMAGE_OTHER_AD_UNIT_ID")

            }

        }
        // One-shot three-second delay; ticks are ignored. The remaining interstitial slots are
        // loaded only in onFinish, using the same null check and remote flag rule.
        // onDestroy cancels it, so it never fires on a destroyed activity.
        adTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // Inside the timer object this refers to the timer, so the loads pass
            // this@HomeActivity as the context.
            override fun onFinish() {
                // The remote key read for each slot is the one written beside it; field names and
                // key names do not pair up by pattern, so follow the code when changing one.
                if (bannerAd == null) {
                    var bannerState = "off"
                    try {
                        if (AdConfig.enabled) {
                            bannerState = AdConfig.remoteConfig.getString("on_inter_compress_video")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (bannerState == "on") {
                        bannerAd = AdManager.getInstance()
                            .loadInterstitial(this@HomeActivity, "YOUR_INTER_COMPRESS_VIDEO_AD_UNIT_ID")
                    }

                }

                if (interstitialAd == null) {
                    var interState = "off"
                    try {
                        if (AdConfig.enabled) {
                            interState = AdConfig.remoteConfig.getString("on_inter_edit_video")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (interState == "on") {
                        interstitialAd = AdManager.getInstance()
                            .loadInterstitial(this@HomeActivity, "YOUR_INTER_EDIT_VIDEO_AD_UNIT_ID")

                    }

                }

                if (rewardedAd == null) {
                    var rewardedState = "off"
                    try {
                        if (AdConfig.enabled) {
                            rewardedState = AdConfig.remoteConfig.getString("on_inter_edit_video_other")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (rewardedState == "on") {
                        rewardedAd = AdManager.getInstance()
                            .loadInterstitial(this@HomeActivity, "YOUR_INTER_EDIT_VIDEO_OTHER_AD_UNIT_ID")

                    }

                }

                if (splashAd == null) {
                    var splashState = "off"
                    try {
                        if (AdConfig.enabled) {
                            splashState = AdConfig.remoteConfig.getString("on_inter_edit_image")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (splashState == "on") {
                        splashAd = AdManager.getInstance()
                            .loadInterstitial(this@HomeActivity, "YOUR_INTER_EDIT_IMAGE_AD_UNIT_ID")

                    }

                }

                if (exitAd == null) {
                    var exitState = "off"
                    try {
                        if (AdConfig.enabled) {
                            exitState = AdConfig.remoteConfig.getString("on_inter_process_edit")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (exitState == "on") {
                        exitAd = AdManager.getInstance()
                            .loadInterstitial(this@HomeActivity, "YOUR_INTER_PROCESS_EDIT_AD_UNIT_ID")

                    }

                }
            }
        }.start()

        // Runs after the binding, file paths and navigation extra are set up; the delayed ad loads
        // are still pending at this point.
        setupAll()
    }

    /**
     * Always false; the banner code in setupViews decides from the remote flag and does not read
     * this.
     */
    val isBannerEnabled: Boolean
        get() = false

    override fun onDestroy() {
        // Cancelling first stops onFinish from loading ads after the activity is gone.
        adTimer?.cancel()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Receives MediaEvents while registered, that is from the first onStart until onDestroy.
     */
    @Subscribe
    fun onEvent(event: MediaEvent) {
        Log.i("$tag EventBus", event.toString())

        // Handle navigation events
        when (event.type) {
            "home" -> {
                viewModel.pendingNavigation = "home"
                viewModel.refresh()
            }

            "edit" -> {
                viewModel.pendingNavigation = "edit"
                viewModel.refresh()
            }

            "setting" -> {
                viewModel.pendingNavigation = "setting"
                viewModel.refresh()
            }
        }

        // The UI types are checked separately, so a type listed in both groups would run both
        // branches. "edit_image_success" calls navigate directly rather than going through the
        // view model.
        when (event.type) {
            "update_timer" -> {
                // data must be a String holding the text already formatted for display; any other
                // type throws at the cast.
                val timerText = event.data as String
                showRecordingControls()
                binding.tvTimer.text = timerText
            }

            "show_record_button" -> {
                binding.run {
                    btnStop.toGone()
                    tvTimer.toGone()
                    btnRecord.toVisible()
                    // Resets the hidden label to a zero duration, so the next recording starts
                    // from a cleared display.
                    tvTimer.text = TimeUtil.formatDuration(0)
                }
            }

            "edit_image_success" -> {
                navigate("photo")
            }

            "show_stop_button" -> {
                showRecordingControls()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the view model on every return to the foreground, so a navigation stored by
        // onEvent is acted on then as well.
        viewModel.refresh()
        val appOpenManager = AppOpenManager.getInstance()
        // HomeActivity is taken out of the app-open disabled list each time it resumes.
        appOpenManager.disabledAppOpenList.remove(HomeActivity::class.java)

    }

    override fun onStart() {
        super.onStart()
        // The check keeps repeated onStart calls from registering twice, since EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {
        /** No tab asked for: the result callbacks read it and go on. */
        const val NONE = 0
    }
}
