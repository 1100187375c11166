/*
 * Screen for compressing a chosen video: it previews the file in ExoPlayer, offers preset
 * resolutions no larger than a default chosen from the video's size, and starts the compression
 * job after an interstitial ad. setupData reads the picked file from the intent, stores the video
 * and resolution list on the presenter and posts TYPE_SET_RESOLUTION. The observer in setupViews
 * then builds the list and prepares the player, which reports the duration once ready. A
 * main-thread Handler loop copies the playback position onto the seek slider in 100 ms steps,
 * matching the slider's step size. uiState records which panel is in front, so back closes the
 * resolution panel, asks before cancelling a running job, or leaves the screen.
 */
package com.ralrito.xrecord.screenrecorder.view.compress_video

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import utils.toGone
import utils.toVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import app.binding.ActivityCompressVideoBinding
import video.model.EditResolutionItem
import video.model.EditVideoItem
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity
import app.adapter.PageListAdapter
import compress.CompressVideoPresenter
import compress.CompressVideoState
import app.compress.ResolutionSliderListener
import app.compress.SliderChangeListener
import app.compress.VideoCompressTask
import com.arthenica.ffmpegkit.FFmpegKit
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dialog.ConfirmDialog
import app.dialog.DialogListener
import app.locale.TimeUtil
import storage.StorageInfo
import ads.AdConfig
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import config.Constants
import ads.AdCallback
import ads.AdManager
import java.io.File
import java.util.Objects

@AndroidEntryPoint(BaseActivity::class)
class CompressVideoActivity : Hilt_CompressVideoActivity() {

    val tag = "CompressVideoActivity"
    val viewModel: CompressVideoPresenter by viewModels()
    lateinit var binding: ActivityCompressVideoBinding
    lateinit var exoPlayer: ExoPlayer

    private var resolutionAdapter: PageListAdapter? = null
    private var exitDialog: ConfirmDialog? = null

    /**
     * Bound to the main looper so progressRunnable reads the player and writes the slider on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * onBackPressed branches on this value; the observer switches it to
     * TYPE_SHOW_COMPRESS_PROGRESS on TYPE_SHOW_LOADING and back to main controls when a job ends
     * or fails.
     */
    var uiState = CompressVideoState.TYPE_SHOW_MAIN_CONTROLS

    /**
     * Each tick moves the seek bar to the playing position (whole 100 ms steps) and schedules the
     * next one 100 ms later. The loop runs until stopProgressUpdates removes the pending callback.
     */
    private val progressRunnable = Runnable {
        // Integer division drops the remainder before multiplying back, e.g. 12345 ms becomes
        // 12300f, so the value lands on a multiple of the slider's step of 100.
        viewModel.state.setValue(CompressVideoState(CompressVideoState.TYPE_SET_PROGRESS_LAYER_PROGRESS, "", (exoPlayer.currentPosition / 100 * 100).toFloat()))
        startProgressUpdates()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()

        binding = ActivityCompressVideoBinding.inflate(layoutInflater)
        // The player and binding exist before setupAll runs, so listener and data setup can attach
        // to both.
        exoPlayer = ExoPlayer.Builder(this).build()
        setContentView(binding.root)
        setupAll()
    }

    override fun setupListeners() {
        binding.imgBtnBack.setOnClickListener { onBackPressed() }
        // Opening the resolution panel hides the back button and marks uiState, so the next back
        // press closes the panel instead of the screen.
        binding.tvResolution.setOnClickListener {
            binding.imgBtnBack.toGone()
            binding.linearResolutionFps.toVisible()
            uiState = CompressVideoState.TYPE_SHOW_RESOLUTION_VIEW
        }
        binding.sliderResolution.addOnChangeListener(ResolutionSliderListener(this))
        // Compression is not started here: ExitAdCallback.onNextAction starts it once the
        // interstitial flow hands control back.
        binding.btnCompress.setOnClickListener {
            AdManager.getInstance().showInterstitial(this, BaseActivity.exitAd, ExitAdCallback(this))
        }

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // Reaching READY publishes the duration, which reconfigures the slider range,
                    // and starts the position loop.
                    Player.STATE_READY -> {
                        // Duration rounded down to a multiple of 100 ms
                        viewModel.state.setValue(CompressVideoState(CompressVideoState.TYPE_SET_DURATION, "", ((viewModel.video.duration / 100) * 100).toFloat()))
                        startProgressUpdates()
                    }

                    // At the end, playback pauses and rewinds to 0, so the play button restarts
                    // from the beginning.
                    Player.STATE_ENDED -> {
                        pausePlayback()
                        exoPlayer.seekTo(0, 0)
                    }
                }
            }
        })

        binding.btnPlayPause.setOnClickListener {
            val isPlaying = exoPlayer.isPlaying
            if (isPlaying) pausePlayback()
            else resumePlayback()
        }

        binding.sliderSeek.addOnChangeListener(SliderChangeListener(this, 0))
        // While the user drags, the tick loop and playback are stopped so ticks don't move the
        // thumb under the finger; both restart on release.
        binding.sliderSeek.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                Log.i(tag, "start")
                Log.i("$tag start value", "${slider.value}")
                stopProgressUpdates()
                pausePlayback()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                Log.i(tag, "stop")
                Log.i("$tag stop value", "${slider.value}")
                startProgressUpdates()
                resumePlayback()
            }
        })
    }

    override fun setupData() {
        binding.playerView.player = exoPlayer

        // The extra holds the JSON of one FilePickerItem, decoded with Gson.
        val json = intent.getStringExtra("items")
        val gson = Gson()
        val type = object : TypeToken<FilePickerItem>() {}.type
        val fileItem: FilePickerItem = gson.fromJson(json, type)
        // A missing file skips all video and resolution setup and posts an error state instead.
        if (File(fileItem.path).exists()) {
            // Rounded end point, e.g. 9876 ms gives 9800; the unrounded duration is stored beside
            // it.
            val duration = (fileItem.duration / 100) * 100

            val rotation = fileItem.rotation

            val retriever = MediaMetadataRetriever()
            // METADATA_KEY_HAS_AUDIO reads "yes" when an audio track is present; any failure to
            // open the file counts as no audio, and the retriever is released either way.
            val hasAudio = try {
                retriever.setDataSource(fileItem.path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
            } catch (e: Exception) {
                false
            }
            finally {
                retriever.release()
            }

            viewModel.video = EditVideoItem(
                fileItem.path,
                fileItem.duration,
                endAt = duration,
                width = fileItem.width,
                height = fileItem.height,
                size = fileItem.size,
                hasAudio = hasAudio,
                rotation = rotation,
                fileType = fileItem.type
            )

            // Largest preset resolution that fits the shorter side of the video
            val shortestSide = minOf(viewModel.video.width, viewModel.video.height)
            // firstOrNull takes the first preset not above the short side, so with presets listed
            // 1080, 720, 480 a 1920x1000 video gets 720; a video smaller than every preset falls
            // back to the last one.
            val defaultResolution = Constants.resolutions.firstOrNull { shortestSide >= it } ?: Constants.resolutions.last()

            viewModel.selectedResolution = defaultResolution

            val modifiedResolutions = viewModel.selectedResolution
            // Only presets up to the default are offered, and the default entry gets both flags
            // true since modifiedResolutions equals it; in the example above the list is 720 and
            // 480.
            viewModel.resolutions.addAll(
                Constants.resolutions.filter { it <= modifiedResolutions }
                    .map {
                        EditResolutionItem(
                            it,
                            it == defaultResolution,
                            it == modifiedResolutions
                        )
                    }
            )

            if (viewModel.resolutions.isEmpty()) {
                viewModel.resolutions.add(
                    EditResolutionItem(Constants.resolutions.last(), false, true)
                )
            }

            // The list goes out as payload and the default as extra; the observer builds the
            // adapter from them and then chains player setup.
            viewModel.state.setValue(CompressVideoState(CompressVideoState.TYPE_SET_RESOLUTION, "", viewModel.resolutions, defaultResolution))
        } else viewModel.state.setValue(CompressVideoState.error("Video doesn't exists"))

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val isInternetAvailable: Boolean
        // From Android Q the active network's transports are checked, and a network with none of
        // Wi-Fi, cellular or Ethernet counts as offline. Older versions use the deprecated
        // NetworkInfo connection flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            isInternetAvailable = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            isInternetAvailable = networkInfo != null && networkInfo.isConnected
        }

        // == binds tighter than &&, so the banner needs both connectivity and the remote flag
        // reading exactly "on"; disabled ads or a config error yield "off".
        val shouldShowSeekViews = isInternetAvailable && try {
            if (AdConfig.enabled) {
                AdConfig.remoteConfig
                    .getString("on_banner_compress_video")
            } else {
                "off"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "off"
        } == "on"

        // Without a banner, the ad container is emptied.
        if (shouldShowSeekViews) {
            val adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            AdManager.getInstance().showBanner(this, adUnitId)
        } else binding.adContainer.removeAllViews()
    }

    override fun setupViews() {
        viewModel.state.observe(this) {
            when (it.type) {
                // Loading means a compression job is running, so from now on back presses ask for
                // confirmation.
                CompressVideoState.TYPE_SHOW_LOADING -> uiState = CompressVideoState.TYPE_SHOW_COMPRESS_PROGRESS
                CompressVideoState.TYPE_SET_RESOLUTION -> {
                    try {
                        // payload and extra come from setupData; a wrong type is caught below and
                        // only logged, leaving the adapter unset and the player unprepared.
                        val resolutions = it.payload as ArrayList<EditResolutionItem>
                        val selectedResolution = it.extra as Int

                        binding.tvResolutionValue.text = "${selectedResolution}P"
                        binding.tvResolution.text = "${selectedResolution}P"

                        resolutionAdapter = PageListAdapter(
                            this,
                            resolutions,
                            ResolutionSelectListener(this)
                        )
                        binding.rvResolution.adapter = resolutionAdapter

                        binding.tvResolution.toVisible()
                        // Chains the next step, so player preparation runs only after the
                        // resolution UI is built.
                        viewModel.state.setValue(
                            CompressVideoState(
                                CompressVideoState.TYPE_SET_EXO_PLAYER,
                                "",
                                viewModel.video
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                CompressVideoState.TYPE_SELECT_RESOLUTION -> {
                    // payload and extra are adapter positions of the old and new selection,
                    // redrawn one by one; extra2 is the resolution value shown in the label.
                    val previousResolution = it.payload as Int
                    val selectedResolution = it.extra as Int

                    val newResolution = it.extra2 as Int

                    binding.tvResolution.text = "${newResolution}P"

                    resolutionAdapter?.notifyItemChanged(previousResolution)
                    resolutionAdapter?.notifyItemChanged(selectedResolution)

                    viewModel.refresh()
                }

                CompressVideoState.TYPE_SET_EXO_PLAYER -> {
                    val video = it.payload as EditVideoItem

                    binding.tvFileSize.text = StorageInfo.formatSize(video.size)

                    Log.i(tag, "Set exo player")
                    Log.i(tag, "video: $video")

                    // Clearing first keeps a repeated TYPE_SET_EXO_PLAYER from queuing the file
                    // twice.
                    exoPlayer.clearMediaItems()
                    val mediaItem = MediaItem.fromUri(video.filePath)
                    exoPlayer.addMediaItem(mediaItem)
                    exoPlayer.prepare()

                    viewModel.refresh()
                }

                CompressVideoState.TYPE_SET_PROGRESS -> {
                    // Seek requests carry the target position in milliseconds as a Long.
                    val progress = it.payload as Long
                    exoPlayer.seekTo(progress)
                }

                CompressVideoState.TYPE_SET_PROGRESS_LAYER_PROGRESS -> {
                    val position = it.payload as Float

                    // Material Slider rejects a value outside valueFrom..valueTo, so ticks beyond
                    // the current range are dropped rather than set.
                    if (position >= binding.sliderSeek.valueFrom && position <= binding.sliderSeek.valueTo) {
                        binding.sliderSeek.value = position
                        binding.tvCurrentTime.text = TimeUtil.formatDurationWithTenths(position.toLong())
                    }
                }

                CompressVideoState.TYPE_SET_DURATION -> {
                    val duration = it.payload as Float

                    // The loop is halted while the range changes. The current value is reset to 0
                    // first if it would exceed the new valueTo, since the slider rejects
                    // out-of-range values.
                    stopProgressUpdates()

                    if (duration < binding.sliderSeek.value) binding.sliderSeek.value = 0f
                    binding.sliderSeek.valueTo = duration
                    // A step of 100 matches the rounding in progressRunnable and STATE_READY,
                    // keeping every value that is set on a step.
                    binding.sliderSeek.stepSize = 100f

                    binding.tvDuration.text = TimeUtil.formatDurationWithTenths(duration.toLong())
                    startProgressUpdates()
                }

                CompressVideoState.TYPE_SET_ESTIMATE_FILE_SIZE -> {
                    val estimatedSize = it.payload as Long
                    binding.tvEstimatedSize.text = "\u2248 ${StorageInfo.formatSize(estimatedSize)}"
                }

                CompressVideoState.TYPE_COMPRESS_DONE -> {
                    val outputPath = it.payload as String
                    binding.layoutProgress.toGone()
                    uiState = CompressVideoState.TYPE_SHOW_MAIN_CONTROLS

                    // Closes a cancel dialog that is still open, since the job it would cancel has
                    // finished.
                    exitDialog?.dismiss()

                    // A blank path skips the toast, scan and share screen. The scan lets media
                    // apps see the new file before ShareActivity opens with it.
                    if (outputPath.isNotBlank()) {
                        Toast.makeText(
                            this,
                            outputPath,
                            Toast.LENGTH_SHORT
                        ).show()
                        MediaScannerConnection.scanFile(
                            this,
                            arrayOf(outputPath),
                            null,
                            MediaScannerConnection.OnScanCompletedListener { _, _ -> }
                        )

                        startActivity(Intent(this, ShareActivity::class.java).apply {
                            putExtra("key_path", outputPath)
                        })
                    }
                }

                CompressVideoState.TYPE_SET_STATUS -> {
                    val status = it.payload as String
                    binding.tvStatus.text = status
                }

                // Errors and cancellations hide the progress overlay and return to main controls,
                // so back leaves the screen again.
                CompressVideoState.TYPE_ERROR -> {
                    binding.layoutProgress.toGone()
                    uiState = CompressVideoState.TYPE_SHOW_MAIN_CONTROLS
                    showToast(R.string.cancel)
                }

                CompressVideoState.TYPE_RESOLUTION_TOO_LOW -> {
                    binding.layoutProgress.toGone()
                    uiState = CompressVideoState.TYPE_SHOW_MAIN_CONTROLS
                    showToast(R.string.too_low_resolution)
                }

                else -> {}
            }
        }
    }

    /**
     * Reverses what the tvResolution click does: back button shown, panel hidden, state reset.
     */
    fun showMainControls() {
        binding.imgBtnBack.toVisible()
        binding.linearResolutionFps.toGone()
        uiState = CompressVideoState.TYPE_SHOW_MAIN_CONTROLS
    }

    fun pausePlayback() {
        exoPlayer.pause()
        binding.btnPlayPause.setImageResource(R.drawable.ic_play)
    }

    fun resumePlayback() {
        exoPlayer.play()
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause)
    }

    override fun onBackPressed() {
        Log.i(tag, "Current view: ${java.lang.String.valueOf(uiState).orEmpty()}")
        // Values other than the three listed are ignored, so back does nothing for them.
        when (uiState) {
            CompressVideoState.TYPE_SHOW_MAIN_CONTROLS -> finish()
            CompressVideoState.TYPE_SHOW_RESOLUTION_VIEW -> showMainControls()
            CompressVideoState.TYPE_SHOW_COMPRESS_PROGRESS -> {
                // Kept in exitDialog so TYPE_COMPRESS_DONE can dismiss it if the job finishes
                // first.
                exitDialog = ConfirmDialog(this, getString(R.string.do_you_want_to_cancel_anyway), getString(R.string.cancel), getString(R.string.btn_continue),
                    object : DialogListener {
                        // "Cancel" stops ffmpeg: the task then removes the partial file.
                        override fun onConfirm() {
                            FFmpegKit.cancel()
                        }

                        override fun onCancel() {}

                        override fun onDismiss() {}
                    }
                )
                exitDialog?.show()
            }
        }
    }

    /**
     * Each call posts one more pending tick; stopProgressUpdates removes every pending post of
     * progressRunnable.
     */
    private fun startProgressUpdates() {
        handler.postDelayed(progressRunnable, 100)
    }

    private fun stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ticks are removed before release so none reads a released player; the
        // isInitialized check covers an activity destroyed before the player was built.
        stopProgressUpdates()
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
    }

    /**
     * Runs when the interstitial flow finishes; it holds the activity to reach its presenter and
     * views.
     */
    class ExitAdCallback(private val activity: CompressVideoActivity) :
        AdCallback() {
        override fun onNextAction() {
            // The shared exitAd is replaced with a freshly loaded interstitial for the next use.
            BaseActivity.exitAd = null
            if (BaseActivity.exitAd == null) {
                val adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
                BaseActivity.exitAd = AdManager.getInstance().loadInterstitial(activity, adUnitId)
            }

            activity.viewModel.run {
                try {
                    // Compression runs on a background scheduler, results are observed on the main thread
                    val compressSource = ne.a(VideoCompressTask(this)).subscribeOn(Schedulers.io())
                    val mainScheduler = AndroidSchedulers.mainThread()
                    // Success does nothing here; a failure's message becomes an error state, which
                    // the observer turns into a toast and a hidden overlay.
                    val observer = ConsumerSingleObserver<Any>({}, { state.setValue(CompressVideoState.error(it.message)) })
                    Objects.requireNonNull(observer, "observer is null")
                    // A NullPointerException from subscribe is rethrown as is, and any other
                    // non-fatal throwable is wrapped in one with the original as cause.
                    // Exceptions.throwIfFatal lets fatal errors propagate unwrapped. The outer
                    // catch then turns either exception into an error state.
                    try {
                        compressSource.subscribe(ne.b_2(observer, mainScheduler))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        val failure = NullPointerException("subscribeActual failed")
                        failure.initCause(e)
                        throw failure
                    }
                } catch (e: Exception) {
                    state.setValue(CompressVideoState.error(e.message))
                }
            }
            // The progress overlay is shown once the job has been subscribed.
            activity.binding.layoutProgress.toVisible()
        }
    }
}
