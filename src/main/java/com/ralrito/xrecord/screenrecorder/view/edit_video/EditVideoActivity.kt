/*
 * Drives the video edit screen: an ExoPlayer preview, a controller fragment, a resolution list and
 * an ad-gated export. setupData hands the "items" extra to EditVideoViewModel. The view model
 * answers with EditVideoEvent values on its events LiveData, and setupViews turns each one into
 * player, layout or navigation changes. The state field is shared by the event handler, the click
 * listeners and onBackPressed, which picks its action from it. onCreate assigns binding, viewModel
 * and exoPlayer before setupAll, because every setup method reads these lateinit fields.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_video

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import utils.toGone
import utils.toVisible
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.slider.Slider
import com.ralrito.xrecord.screenrecorder.R
import video.model.EditResolutionItem
import video.model.EditVideoItem
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import app.dialog.ConfirmDialog
import app.dialog.DialogListener

import app.editvideo.EditVideoEvent
import app.editvideo.EditVideoViewModel
import app.compress.MediaScanListener
import app.editvideo.ProgressDismissListener

import app.cydarel.EditTrimFragment
import app.cydarel.EditSpeedFragment
import app.cydarel.EditVideoControllerFragment
import app.cydarel.EditVolumeFragment

import app.adapter.PageListAdapter
import app.alarms.DispatchRunnable
import app.binding.PlayerScreenBinding

import ads.AdConfig

import config.Constants

import ads.AdManager

@AndroidEntryPoint(BaseActivity::class)
class EditVideoActivity : Hilt_EditVideoActivity() {

    companion object {
        /**
         * Used both as a playlist index and as a millisecond position, so seekTo(DEFAULT_INDEX, 0)
         * rewinds to the start of the first item.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * All three lateinit fields are assigned in onCreate. onDestroy still checks exoPlayer before
     * releasing it.
     */
    lateinit var binding: PlayerScreenBinding
    lateinit var exoPlayer: ExoPlayer
    lateinit var viewModel: EditVideoViewModel
    val logTag = "EditVideoActivity"

    // Main fragment
    val mainFragment: EditVideoControllerFragment = EditVideoControllerFragment()

    /**
     * A var because popFragment swaps in a new instance after each pop.
     */
    var trimFragment: EditTrimFragment =
        EditTrimFragment()

    /**
     * Unlike trimFragment, this instance and volumeFragment are only removed, never replaced, so
     * the same objects are reused.
     */
    val speedFragment: EditSpeedFragment = EditSpeedFragment()

    val volumeFragment: EditVolumeFragment = EditVolumeFragment()

    // Delayed task scheduled once the player is ready
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted 100 ms after the player reports ready, and removed in onDestroy so that a pending run
     * is dropped with the activity.
     */
    val hideTask = DispatchRunnable(this, 5)

    // Resolution adapter
    var resolutionAdapter: PageListAdapter? = null

    /**
     * Set only by the STOPED back press, so that NAVIGATE_TO_SHARE can dismiss it.
     */
    var dialog: ConfirmDialog? = null
    /**
     * Starts as PLAYING. onBackPressed and the tvResolution click both branch on it.
     */
    var state = EditViewState.PLAYING
    /**
     * When true, back from PLAYING opens HomeActivity instead of the exit confirmation.
     */
    var fromResult = false

    /**
     * Observing with this activity as LifecycleOwner means events arrive only while it is at least
     * started. Each payload cast assumes the type the view model sends and throws if another type
     * arrives.
     */
    override fun setupViews() {
        viewModel.events.observe(this) { event ->
            when (event.status) {
                EditVideoEvent.STOP_FLAG -> {
                    // Only the state changes here. The next back press then opens the
                    // ConfirmDialog with ProgressDismissListener.
                    state = EditViewState.STOPED
                }

                EditVideoEvent.SHOW_LOADING_FLAG -> {
                    // While PROCESSING, back asks the view model to release sessions instead of
                    // leaving.
                    state = EditViewState.PROCESSING
                    binding.titleText.text = getString(2132017599)
                    binding.layoutProgress.toVisible()
                }

                EditVideoEvent.PROGRESS_FLAG -> {
                    val progress = event.value1 as String
                    binding.titleText.text = getString(2132017351) + ": " + progress
                }

                EditVideoEvent.TEXT_FLAG -> {
                    binding.titleText.text = event.value1 as String
                }

                EditVideoEvent.HIDE_LOADING_FLAG -> {
                    // value1 decides whether the screen closes after the loading layout hides.
                    val shouldFinish = event.value1 as Boolean
                    state = EditViewState.PLAYING
                    binding.layoutProgress.toGone()
                    showToast(2132017294)
                    if (shouldFinish) {
                        finish()
                    }
                }

                EditVideoEvent.CREATE_SESSION_ERROR -> {
                    val msg = event.message.toString()
                    val shouldFinish = event.value1 as Boolean
                    state = EditViewState.PLAYING
                    binding.layoutProgress.toGone()
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    if (shouldFinish) {
                        finish()
                    }
                }

                EditVideoEvent.NAVIGATE_TO_SHARE -> {
                    val url = event.value1 as String
                    binding.layoutProgress.toGone()
                    state = EditViewState.PLAYING
                    // Closes the stop dialog if one is still open from a STOPED back press.
                    dialog?.dismiss()
                    // A blank path skips the toast and the media scan, but ShareActivity is still
                    // started with that blank "key_path".
                    if (!url.isBlank()) {
                        Toast.makeText(this, url, Toast.LENGTH_SHORT).show()
                        // Passing null MIME types lets the scanner infer the type from the file
                        // extension.
                        MediaScannerConnection.scanFile(
                            this,
                            arrayOf(url),
                            null,
                            MediaScanListener.instance
                        )
                    }
                    val intent = Intent(this, ShareActivity::class.java)
                    intent.putExtra("key_path", url)
                    startActivity(intent)
                }

                EditVideoEvent.SHOW_RESOLUTION_FLAG -> {
                    // Any failure here, such as a payload of the wrong type, is only printed.
                    // tvResolution is then not made visible.
                    try {
                        val listResolution = event.value1 as ArrayList<EditResolutionItem>
                        val originWidth = event.value2 as Int
                        val originFps = event.extra as Int
                        // For example, width 1080 and fps 30 give "1080P - 30FPS".
                        binding.tvResolution.text = originWidth.toString() + "P - " + originFps + "FPS"
                        resolutionAdapter = PageListAdapter(
                            this,
                            listResolution,
                            ResolutionSelector(this)
                        )
                        binding.queueList.adapter = resolutionAdapter
                        binding.tvResolution.toVisible()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                EditVideoEvent.CHANGE_RESOLUTION_FLAG -> {
                    // Both positions are redrawn. value2 also indexes Constants.resolutions for
                    // the label, so it must be within that array's range.
                    val position1 = event.value1 as Int
                    val position2 = event.value2 as Int
                    val newFPS = event.extra as Int
                    binding.tvResolution.text =
                        Constants.resolutions[position2].toString() + "P - " + newFPS + "FPS"
                    resolutionAdapter?.notifyItemChanged(position1)
                    resolutionAdapter?.notifyItemChanged(position2)
                }

                EditVideoEvent.SHOW_FPS_FLAG -> {
                    val newWidth = event.value1 as Int
                    val newFPS = event.value2 as Int
                    binding.tvResolution.text = "$newWidth" + "P - " + newFPS + "FPS"
                }

                EditVideoEvent.UPDATE_EXO_PLAYER -> {
                    val items = event.value1 as ArrayList<EditVideoItem>
                    val skipCut = event.value2 as Boolean
                    Log.i(logTag, "Set exo player")
                    items.forEach {
                        Log.i(logTag, "video: $it")
                    }
                    // The playlist is rebuilt from scratch, and prepare runs only after every item
                    // is added.
                    exoPlayer.clearMediaItems()
                    for (mediaItem in items) {
                        exoPlayer.addMediaItem(MediaItem.fromUri(mediaItem.filePath))
                    }
                    exoPlayer.prepare()
                    // Only the first selected item is used. For example, a selected index 2 with
                    // endAt 4000 and skipCut false gives seekTo(2, 4000). If no item is selected,
                    // no seek happens.
                    for (index in items.indices) {
                        if (items[index].selected) {
                            if (skipCut) {
                                exoPlayer.seekTo(index, 0L)
                            } else {
                                exoPlayer.seekTo(index, items[index].endAt)
                            }
                            break
                        }
                    }
                }

                EditVideoEvent.CHANGE_VOLUME_FLAG -> {
                    val item = event.value1 as EditVideoItem
                    // A volume of 0–100 is mapped to the player's 0–1 range, so 50 becomes 0.5.
                    // Rotation turns the view, not the video data.
                    exoPlayer.volume = item.volume / 100f
                    binding.playerView.rotation = item.rotation.toFloat()
                }

                EditVideoEvent.PLAYER_SEEK_TO -> {
                    val index = event.value1 as Int
                    val timeMillis = event.value2 as Long
                    // An index of -1 seeks within the current item. Any other index also switches
                    // items.
                    if (index == -1) {
                        exoPlayer.seekTo(timeMillis)
                    } else {
                        exoPlayer.seekTo(index, timeMillis)
                    }
                }

                EditVideoEvent.PLAYER_SEEK_TO_CURRENT -> {
                    val timeMillis = event.value1 as Long
                    exoPlayer.seekTo(timeMillis)
                }

                EditVideoEvent.PLAYER_NEXT -> {
                    // At the last item there is no next one, so playback pauses and rewinds to
                    // item 0. With 3 items, index 2 takes this branch.
                    val currentIndex = exoPlayer.currentMediaItemIndex
                    if (currentIndex == exoPlayer.mediaItemCount - 1) {
                        pausePlayback()
                        val position1 = DEFAULT_INDEX
                        val position2 = DEFAULT_INDEX

                        exoPlayer.seekTo(position1, position2.toLong())
                    } else {
                        exoPlayer.seekToNext()
                    }
                }

                EditVideoEvent.RELEASE_SESSION -> {
                    // Hides the progress layout and sets state back to PLAYING.
                    val progressLayout = binding.layoutProgress
                    progressLayout.toGone()
                    state = EditViewState.PLAYING
                }

                else -> {}
            }
        }
    }

    /**
     * Playback pauses before the dialog opens. Only confirming closes the screen; cancel and
     * dismiss leave playback paused.
     */
    fun confirmExit() {
        pausePlayback()
        val title = getString(2132017361)
        val confirm = getString(2132017377)
        val cancel = getString(2132017294)
        ConfirmDialog(this, title, confirm, cancel, object : DialogListener {
            override fun onConfirm() {
                finish()
            }

            override fun onCancel() {
            }

            override fun onDismiss() {

            }
        }).show()
    }


    /**
     * The player is attached to the view before the items are loaded. A missing "items" extra is
     * passed on as null.
     */
    override fun setupData() {
        binding.playerView.player = exoPlayer
        val items = intent.getStringExtra("items")
        fromResult = intent.getBooleanExtra("from_result", false)
        viewModel.loadVideosFromJson(items)

        // "connectivity" is the name of the connectivity system service.
        val connectivityManager = getSystemService("connectivity") as ConnectivityManager
        var connected = false
        // API 29 and above checks the active network's transports, and only cellular, Wi-Fi and
        // Ethernet count. Older versions rely on NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= 29) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                connected = true
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                connected = true
            }
        }

        if (connected) {
            // Falls back to "off" when ads are disabled or reading the remote config throws.
            val bannerConfig = try {
                if (AdConfig.enabled) {
                    AdConfig.remoteConfig.getString("on_banner_edit_video")
                } else {
                    "off"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "off"
            }
            // Only the exact value "on" shows the banner and returns early. Every other path,
            // including offline, clears playerContainer's children.
            if (bannerConfig == "on") {
                AdManager.getInstance().showBanner(this, "YOUR_BANNER_AD_UNIT_ID")
                return
            }
        }
        binding.playerContainer.removeAllViews()
    }

    override fun setupListeners() {
        binding.imgBtnBack.setOnClickListener {
            onBackPressed()
        }

        // The resolution panel opens only from PLAYING, so it cannot stack on top of another edit
        // state.
        binding.tvResolution.setOnClickListener {
            if (state == EditViewState.PLAYING) {
                state = EditViewState.RESOLUTION_OPEN
                binding.imgBtnBack.toGone()
                binding.linearResolutionFps.toVisible()
            }
        }

        // isByUser filters out value changes made in code. Scrubbing is forwarded only while the
        // player is paused.
        binding.progressSlider.addOnChangeListener(Slider.OnChangeListener { _, fl, isByUser ->
            if (isByUser) {
                if (!exoPlayer.isPlaying) {
                    viewModel.publishEventProcessingProgress(fl, false)
                }
            }
        })
        // BaseActivity.exitAd may be whatever AdLoader loaded at the end of the previous export.
        binding.timeText.setOnClickListener {
            // Export: AdLoader starts it once the interstitial is done.
            AdManager.getInstance().showInterstitial(this, BaseActivity.exitAd, AdLoader(this))
        }

        binding.overlayContainer.setOnClickListener {
            showFeatureBar()
        }

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // READY can be reached more than once, for example after each rebuild in
                    // UPDATE_EXO_PLAYER, so hideTask may be posted repeatedly.
                    Player.STATE_READY -> {
                        viewModel.publishTotalDuration()
                        scheduleHide()
                    }

                    // At the end of the playlist, playback is paused and rewound to the start of
                    // the first item instead of stopping at the end.
                    Player.STATE_ENDED -> {
                        pausePlayback()
                        val indexItem = DEFAULT_INDEX
                        val timeMillis = DEFAULT_INDEX

                        exoPlayer.seekTo(indexItem, timeMillis.toLong())
                    }
                }
            }
        })

        binding.repeatButton.setOnClickListener {
            // Toggles from viewModel.isLooping rather than from the player's repeatMode, so the
            // two must be kept in step through setLoopMode.
            setLoopMode(!viewModel.isLooping)
        }

        binding.favoriteButton.setOnClickListener {
            // Decided by the player's actual playing state. pausePlayback and startPlayback also
            // swap the button icon.
            if (exoPlayer.isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Also resets state to PLAYING, so every panel that closes through here returns back handling
     * to its default.
     */
    fun showEditControls() {
        binding.linearAppbar.toVisible()
        binding.linearController.toVisible()
        binding.linearFeature.toGone()
        state = EditViewState.PLAYING
    }

    /**
     * goBack is true only on back from FPS_EDIT, which posts the stored viewModel.speed unchanged.
     * The speed panel is removed in both cases.
     */
    fun showFpsFragment(goBack: Boolean) {
        if (goBack) {
            viewModel.uiEvents.setValue(
                EditVideoEvent(
                    status = EditVideoEvent.SPEED_CHANGED_FLAG,
                    message = "",
                    value1 = viewModel.speed
                )
            )
        }
        showEditControls()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(speedFragment)
        transaction.commit()
    }

    /** The speed panel's done: the chosen speed is kept for the export, then the panel closes. */
    fun showDoneLayout() {
        viewModel.speed = speedFragment.binding.slider.value
        viewModel.publishTotalDuration()
        // Passes false because the slider value has already been stored, so no SPEED_CHANGED_FLAG
        // event is posted.
        showFpsFragment(false)
    }

    /**
     * Reached on back from RESOLUTION_EDIT. It turns looping off and also shows
     * linearPlayerController, which showEditControls leaves alone.
     */
    fun showVolumeFragment() {
        setLoopMode(false)

        showEditControls()
        binding.linearPlayerController.toVisible()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(volumeFragment)
        transaction.commit()
    }

    fun hideResolutionPanel() {
        binding.imgBtnBack.toVisible()
        binding.linearResolutionFps.toGone()
        state = EditViewState.PLAYING
    }

    /**
     * Keeps viewModel.isPlaying, the player and the button icon in step. startPlayback is its
     * mirror.
     */
    fun pausePlayback() {
        viewModel.isPlaying = false
        exoPlayer.pause()
        binding.favoriteButton.setImageResource(2131231337)
    }

    fun startPlayback() {
        viewModel.isPlaying = true
        exoPlayer.play()
        binding.favoriteButton.setImageResource(2131231322)
    }

    fun setLoopMode(isLoop: Boolean) {
        viewModel.isLooping = isLoop
        if (isLoop) {
            // REPEAT_MODE_ONE repeats only the current item, not the whole playlist.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        } else {
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    fun scheduleHide() {
        // Posted on the main looper. cancelHide removes any pending run.
        handler.postDelayed(hideTask, 100)
    }

    fun cancelHide() {
        handler.removeCallbacks(hideTask)
    }

    /**
     * super is never called, so back never finishes the activity directly. Closing goes through a
     * dialog's finish or the HomeActivity intent.
     */
    override fun onBackPressed() {
        Log.i(logTag, "Current view: $state")
        when (state) {
            EditViewState.PLAYING -> {
                if (fromResult) {
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.setFlags(268468224)
                    startActivity(intent)
                } else {
                    confirmExit()
                }
            }

            EditViewState.PROCESSING -> {
                // State stays PROCESSING here until a later event changes it.
                viewModel.releaseSessions()
            }

            EditViewState.RESOLUTION_OPEN -> {
                hideResolutionPanel()
            }

            // Back from the trim history restores the trim state before popping, while CUT_EDIT
            // pops without restoring.
            EditViewState.HISTORY_EDIT -> {
                // History is cleared before the pop. popFragment then swaps in a new
                // EditTrimFragment.
                trimFragment.restoreTrimState()
                popFragment()
            }

            EditViewState.RESOLUTION_EDIT -> {
                showVolumeFragment()
            }

            EditViewState.CUT_EDIT -> {
                popFragment()
            }

            EditViewState.FPS_EDIT -> {
                showFpsFragment(true)
            }

            EditViewState.STOPED -> {
                val title = getString(2132017360)
                val layer = getString(2132017294)
                val confirm = getString(2132017274)
                // Kept in the dialog field so NAVIGATE_TO_SHARE can dismiss it.
                dialog = ConfirmDialog(
                    this, title, layer, confirm,
                    ProgressDismissListener(this)
                )
                dialog!!.show()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and set as content.
        applyFullscreenFlags()
        binding = PlayerScreenBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(EditVideoViewModel::class.java)
        // Built before setupAll, because setupData and setupListeners attach to it straight away.
        exoPlayer = ExoPlayer.Builder(this).build()
        setContentView(binding.root)

        // Copies the bundled dummy.mp3 into filesDir in 1024-byte chunks, overwriting any earlier
        // copy on each creation. A failure is logged and toasted, and the screen still opens.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = assets.open("dummy.mp3")
            outputStream =
                FileOutputStream(filesDir.path + File.separator + "dummy.mp3")
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at the end of the stream. The also block stores each chunk's byte
            // count in length.
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            Log.i(logTag, "Audio temp file created")
        } catch (e: Exception) {
            Log.e(logTag, "Can not create audio temp file:$e")
            showToast(2132017288)
        } finally {
            // Both streams are closed whether or not the copy failed.
            inputStream?.close()
            outputStream?.close()
        }

        // On recreation the FragmentManager restores mainFragment itself, so it is added only on
        // first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.linear_controller, mainFragment)
            beginTransaction.commit()
        }
        // Runs last, once binding, viewModel, exoPlayer and the fragment are in place.
        setupAll()
    }

    /**
     * A new EditTrimFragment replaces the popped one, so the next open starts from an empty
     * instance.
     */
    fun popFragment() {
        // Looping is turned off and the edit controls are restored before the back stack entry is
        // popped.
        setLoopMode(false)
        showEditControls()
        // popBackStack is asynchronous, so the fragment leaves only after this method returns.
        supportFragmentManager.popBackStack()
        trimFragment =
            EditTrimFragment()
    }

    /**
     * The inverse of showEditControls, except that state is left unchanged.
     */
    fun showFeatureBar() {
        binding.linearAppbar.toGone()
        binding.linearController.toGone()
        binding.linearFeature.toVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending hide task is removed first, then the player is released, but only if
        // onCreate got as far as building it.
        cancelHide()
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
    }
}
