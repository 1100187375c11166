package com.ralrito.xrecord.screenrecorder.view.language

import a2.z_2
import adapter.LanguageAdapter
import adapter.LanguageView
import ads.AdConfig
import ads.AdLoadListener
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLanguageBinding
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.viewmodel.LanguageViewModel
import java.util.Objects
import java.util.concurrent.Callable

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity(), LanguageView, AdLoadListener {

    lateinit var binding: ActivityLanguageBinding
    var adapter: LanguageAdapter? = null
    private var selectedLanguage: LanguageModel? = null
    private var presenter: PreferenceStore? = null
    private var shimmerView: ShimmerFrameLayout? = null
    private var adShown = false

    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()

        val bindingInflate = ActivityLanguageBinding.inflate(layoutInflater)
        binding = bindingInflate
        setContentView(binding.root)

        presenter = PreferenceStore(this)

        setupAll()
    }

    override fun setupViews() {
        // The list is cleared first so a repeated setupViews does not append the languages twice.
        viewModel.languages.clear()
        viewModel.viewModelScope.launch {
            viewModel.loadLanguages(this@LanguageActivity)
        }
        shimmerView = findViewById(R.id.d_shimmer_view_container)
        adLoadListener = this

        // adShown makes sure the native ad is bound at most once, whether here or later in
        // loadBannerAd.
        if (AdConfig.getNativeLanguageConfig() == "on" && BaseActivity.languageNativeAd != null) {
            adShown = true
            z2.c_2.b().f(this, BaseActivity.languageNativeAd, binding.frAds, shimmerView)
        }
    }

    override fun clearAdContainer() {
        binding.frAds.removeAllViews()
    }

    override fun setupListeners() {
        binding.imgDone.setOnClickListener {
            // selectedLanguage can still be null if no state or selection has arrived yet.
            presenter?.saveLanguage(selectedLanguage)
            finish()
        }
    }

    override fun loadBannerAd() {
        if (!adShown && AdConfig.getNativeLanguageConfig() == "on" && BaseActivity.languageNativeAd != null) {
            adShown = true
            z2.c_2.b().f(this, BaseActivity.languageNativeAd, binding.frAds, shimmerView)
        }
    }


    @SuppressLint("CheckResult")
    override fun setupData() {
        viewModel.state.observe(this) { state ->
            if (state.status.ordinal == 1) {
                val result = state.data as ArrayList<LanguageModel>
                // The current selection is read from state.error, not state.data. Both casts throw
                // if the types differ.
                this@LanguageActivity.selectedLanguage = state.error as LanguageModel

                // Build the adapter off the main thread, then attach it on the main thread
                val adapterSingle = ne.a(Callable {
                    adapter = LanguageAdapter(this@LanguageActivity, result)
                }).c(re.a.a_5)
                // On success the adapter is attached. Errors go to ThrowableLogger, which discards
                // them.
                val observer = me.a(LanguageAdapterBinder(this@LanguageActivity), ThrowableLogger.INSTANCE)
                Objects.requireNonNull(observer, "observer is null")
                try {
                    adapterSingle.a(ne.b_2(observer, fe.b_2.a()))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    z_2.n(e)
                    val failure = NullPointerException("subscribeActual failed")
                    failure.initCause(e)
                    throw failure
                }
            }
        }
    }

    override fun selectLanguage(selectedLanguage: LanguageModel) {
        this.selectedLanguage = selectedLanguage
    }
}
