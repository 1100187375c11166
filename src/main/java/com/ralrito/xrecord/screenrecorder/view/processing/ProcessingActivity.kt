/*
 * Shows processing progress for a recording and, once it completes, runs an interstitial splash ad
 * flow before opening the success screen. A broadcast receiver, registered in onStart and
 * unregistered in onStop, reacts to intents with the "ACTION" action by reading their "status"
 * extra. "processing" copies the progress text into the single text view. "record_complete" parses
 * the item JSON into recordItem and starts one of two ad flows picked by AdManager's config type.
 * Both flows reset their singleton's flags, post a delayed-show task at 3 s and a timeout task at
 * 25 s, then start the load. Every task and callback wraps one AdCallback, whose
 * navigateToRecordSuccess passes recordItem on to RecordSuccessActivity.
 */
package com.ralrito.xrecord.screenrecorder.view.processing

import androidx.viewbinding.ViewBindings
import admob.AdmobSplashDelayTask
import admob.AdmobSplashLoadCallback
import admob.AdmobSplashTimeoutTask
import admob.EditAudioFragment
import ads.AdCallback
import ads.AdManager
import ads.AperoCallback
import ads.AppLovinCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.TextView
import utils.toJson
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ads.applovin.SplashAdManager
import app.ads.applovin.SplashDelayShowTask
import applovin.SplashLoadListener
import app.ads.applovin.SplashTimeoutTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity
import dagger.hilt.android.AndroidEntryPoint
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import app.binding.TextOnlyBinding
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import settings.AdsSettings
import java.util.Calendar
import java.util.Objects

@AndroidEntryPoint(BaseActivity::class)
class ProcessingActivity : Hilt_ProcessingActivity() {
    /**
     * Stays null until a "record_complete" broadcast arrives; navigateToRecordSuccess reads it
     * later, so it forwards the item from the most recent completion.
     */
    var recordItem: FilePickerItem? = null

    lateinit var binding: TextOnlyBinding
    val processReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val status = intent.getStringExtra("status")
            // Any other status, including a missing one, falls through and is ignored.
            when (status) {
                "processing" -> {
                    val process = intent.getStringExtra("process")
                    // A missing "process" extra passes null, which leaves the text view empty.
                    binding.textView.text = process

                }

                "record_complete" -> {
                    val gSon = Gson()
                    val type = object : TypeToken<FilePickerItem>() {}.type

                    // Gson returns null for a null JSON string, so a missing "item" extra leaves
                    // recordItem null.
                    recordItem = gSon.fromJson(intent.getStringExtra("item"), type)


                    // A single instance is shared by every delayed, timeout and load callback in
                    // whichever branch runs.
                    val adCallback = object : AdCallback() {
                        override fun navigateToRecordSuccess() {
                            startActivity(Intent(this@ProcessingActivity, RecordSuccessActivity::class.java).apply {
                                // Clearing the task means Back on the success screen cannot return
                                // to this processing screen.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                putExtra("item", recordItem.toJson())
                            })
                        }

                    }

                    // 1 = AppLovin mediation, 0 = AdMob
                    when (AdManager.getInstance().config.type) {
                        // The flags are reset because the manager is a singleton and may still
                        // hold state from an earlier run.
                        1 -> {
                            val splashAdManager = SplashAdManager.getInstance()
                            val appLovinCallback = AppLovinCallback(adCallback)
                            splashAdManager.isTimedOut = false
                            splashAdManager.splashDisplayed = false
                            Log.i(
                                "AppLovin",
                                "loadSplashInterstitialAds  start time loading:${Calendar.getInstance().timeInMillis} ShowLoadingSplash:${splashAdManager.showLoadingSplash}"
                            )
                            // Throws NullPointerException if AdsSettings has no instance; the
                            // value itself is discarded.
                            Objects.requireNonNull(AdsSettings.getInstance())
                            splashAdManager.interstitialAd =
                                splashAdManager.createInterstitialAd(this@ProcessingActivity, "YOUR_SPLASH_AD_UNIT_ID")
                            // After 3000 ms the delayed-show task gets the same manager, activity
                            // and callback as the timeout and load listener.
                            Handler().postDelayed(
                                SplashDelayShowTask(splashAdManager, this@ProcessingActivity, appLovinCallback),
                                3000L
                            )
                            // Give up on the splash ad after 25 seconds
                            splashAdManager.timeoutHandler = Handler()
                            // The timeout task is stored on the singleton together with its
                            // handler rather than in a local variable.
                            splashAdManager.timeoutRunnable =
                                SplashTimeoutTask(splashAdManager, this@ProcessingActivity, appLovinCallback)
                            splashAdManager.timeoutHandler.postDelayed(splashAdManager.timeoutRunnable, 25000L)
                            splashAdManager.showLoadingSplash = true
                            splashAdManager.interstitialAd.setListener(
                                SplashLoadListener(splashAdManager, this@ProcessingActivity, appLovinCallback)
                            )
                        }

                        // Mirrors the type 1 branch, but EditAudioFragment's singleton starts the
                        // load itself and takes its load callback as an argument.
                        0 -> {
                            val splashAdManager = EditAudioFragment.getInstance()
                            val apppCallback = AperoCallback(adCallback)
                            splashAdManager.splashTimedOut = false
                            splashAdManager.splashDisplayed = false
                            Log.i(
                                "AperoAdmob",
                                "loadSplashInterstitialAds  start time loading:${Calendar.getInstance().timeInMillis}    ShowLoadingSplash:${splashAdManager.showLoadingSplash}"
                            )
                            Objects.requireNonNull(AdsSettings.getInstance())
                            Handler().postDelayed(
                                AdmobSplashDelayTask(splashAdManager, this@ProcessingActivity, apppCallback),
                                3000L
                            )
                            // Give up on the splash ad after 25 seconds
                            splashAdManager.timeoutHandler = Handler()
                            splashAdManager.timeoutRunnable =
                                AdmobSplashTimeoutTask(splashAdManager, this@ProcessingActivity, apppCallback)
                            splashAdManager.timeoutHandler.postDelayed(splashAdManager.timeoutRunnable, 25000L)
                            splashAdManager.showLoadingSplash = true
                            // Loading starts only after both timers are posted, so the 3 s and 25
                            // s delays count from roughly the start of the load.
                            splashAdManager.loadInterstitialAd(
                                this@ProcessingActivity,
                                "YOUR_SPLASH_AD_UNIT_ID",
                                AdmobSplashLoadCallback(splashAdManager, this@ProcessingActivity, apppCallback)
                            )
                        }
                    }

                }
            }
        }

    }

    override fun setupViews() {

    }

    override fun setupData() {

    }

    override fun setupListeners() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and is cast to ConstraintLayout below, so the layout
        // root must be a ConstraintLayout.
        val view = layoutInflater.inflate(2131558441, null, false)
        val textView: TextView? = ViewBindings.findChildViewById(view, 2131362910)
        // Fails fast with the resource name of the missing child, which is how generated view
        // bindings report a missing view.
        if (textView == null) {
            val resourceName = view.resources.getResourceName(2131362910)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as ConstraintLayout
        binding = TextOnlyBinding(layout, textView)
        setContentView(layout)
        // Called only after binding is assigned, since binding is lateinit and the receiver writes
        // through it.
        setupAll()

    }

    override fun onStart() {
        super.onStart()
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; registering
        // only while started means broadcasts sent while the activity is stopped are not seen.
        ContextCompat.registerReceiver(
            this,
            processReceiver,
            IntentFilter("ACTION"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Must stay paired with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(processReceiver)
    }

}
