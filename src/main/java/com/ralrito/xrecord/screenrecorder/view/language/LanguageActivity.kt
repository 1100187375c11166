/*
 * Lets the user pick an app language and shows a native ad when one is ready. setupViews empties
 * the view model's language list, then launches SetLanguageDefaultCoroutine in viewModelScope.
 * setupData observes the view model state. When the state is loaded, it builds a LanguageAdapter
 * on an io thread and attaches it on the main thread through LanguageAdapterBinder. The native ad
 * is filled at most once, guarded by adShown, either during setup or later in onAdLoaded.
 */
package com.ralrito.xrecord.screenrecorder.view.language

import adapter.LanguageAdapter
import adapter.LanguageView
import ads.AdConfig
import ads.AdManager
import selection.NativeAdListener
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListWithIconBinding as ActivityLanguageBinding
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.viewmodel.LanguageViewModel
import app.viewmodel.SetLanguageDefaultCoroutine
import app.state.Result2
import app.ui.listeners.ClickHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.Callable

@AndroidEntryPoint(BaseActivity::class)
class LanguageActivity : Hilt_LanguageActivity(), LanguageView, NativeAdListener {

    lateinit var binding: ActivityLanguageBinding
    var adapter: LanguageAdapter? = null
    /**
     * Starts as the state's selection, then is overwritten by each selectLanguage callback.
     */
    @JvmField var selectedLanguage: LanguageModel? = null
    /**
     * Built in onCreate from this activity, not injected.
     */
    lateinit var sharedPreferences: PreferenceStore
    private var shimmerView: ShimmerFrameLayout? = null
    /**
     * Set by whichever path fills frAds first, so onAdLoaded can't fill it a second time.
     */
    private var adShown = false

    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()

        val bindingInflate = ActivityLanguageBinding.inflate(layoutInflater)
        binding = bindingInflate
        setContentView(binding.root)

        sharedPreferences = PreferenceStore(this)

        setupAll()
    }

    override fun setupViews() {
        // The list is emptied before the default-language coroutine is launched on it.
        viewModel.languages.clear()
        viewModel.viewModelScope.launch {
            // Runs in viewModelScope, so it is tied to the view model's lifetime rather than to
            // this activity instance.
            SetLanguageDefaultCoroutine(this@LanguageActivity, viewModel)()
        }
        shimmerView = findViewById(R.id.d_shimmer_view_container)
        adManager = this

        // Fills frAds only if the config is "on" and tertiaryAd already exists. Otherwise
        // onAdLoaded may fill it later.
        if (AdConfig.getNativeLanguageConfig() == "on" && BaseActivity.tertiaryAd != null) {
            adShown = true
            AdManager.getInstance().populateNativeAd(this, BaseActivity.tertiaryAd, binding.frAds, shimmerView)
        }
    }

    override fun onAdClosed() {
        binding.frAds.removeAllViews()
    }

    override fun setupListeners() {
        binding.imgDone.setOnClickListener(ClickHandler(this, 3))
    }

    override fun onAdLoaded() {
        // Same condition as in setupViews, plus the adShown guard.
        if (!adShown && AdConfig.getNativeLanguageConfig() == "on" && BaseActivity.tertiaryAd != null) {
            adShown = true
            AdManager.getInstance().populateNativeAd(this, BaseActivity.tertiaryAd, binding.frAds, shimmerView)
        }
    }


    @SuppressLint("CheckResult")
    override fun setupData() {
        // Observed with this activity as lifecycle owner. Each loaded emission builds and attaches
        // a new adapter.
        viewModel.state.observe(this) { state ->
            if (state.status == Result2.STATUS_LOADED) {
                val result = state.data as ArrayList<LanguageModel>
                // The current language is read from state.selection, not state.data. Both casts throw
                // if the types differ.
                this@LanguageActivity.selectedLanguage = state.selection as LanguageModel

                // Build the adapter off the main thread, then attach it on the main thread
                val adapterSingle = Single.fromCallable(Callable {
                    adapter = LanguageAdapter(this@LanguageActivity, result)
                }).subscribeOn(Schedulers.io())
                // The callable returns Unit, so LanguageAdapterBinder reads the adapter from the
                // activity field. Errors go to ThrowableLogger.
                adapterSingle.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LanguageAdapterBinder(this@LanguageActivity), ThrowableLogger.INSTANCE)
            }
        }
    }

    /**
     * Overwrites the selection set from the loaded state.
     */
    override fun selectLanguage(selectedLanguage: LanguageModel) {
        this.selectedLanguage = selectedLanguage
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
