/*
 * Plays one recorded video, described by a FilePickerItem that arrives as JSON in the "item"
 * extra, and offers share, edit and delete for it. onCreate must set binding and exoPlayer before
 * setupAll(), because the overridden setup methods read both lateinit fields. ExoPlayer state
 * changes, slider drags and button taps drive the playback controls. One main-looper handler runs
 * two tasks: progressUpdater moves the slider and time label every 100 ms while playing, and
 * hideControllerRunnable hides the controls 3 s after playback starts. A banner ad is shown only
 * when a network is up and remote config turns it on.
 */
package com.ralrito.xrecord.screenrecorder.view.video_player

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import utils.toGone
import utils.toVisible
import androidx.core.view.isVisible
import ads.AdManager
import app.dialog.ViewClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.slider.Slider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import ads.AdConfig
import app.binding.VideoPlayerBinding as ActivityVideoPlayerBinding
import app.dialog.ConfirmDialog
import app.dialog.DialogListener
import app.share.shareFile
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import java.io.File
import player.SliderChangeListener
import app.locale.TimeUtil

/**
 * Hilt generates Hilt_VideoPlayerActivity as the superclass, and it extends the BaseActivity named
 * in the annotation, so injection happens before onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    /**
     * Used only as the log tag in the slider touch callbacks.
     */
    val TAG = "VideoPlayerActivity"

    lateinit var binding: ActivityVideoPlayerBinding
    lateinit var exoPlayer: ExoPlayer
    /**
     * Stays null if the "item" extra is missing or holds no item, and share, edit and delete all
     * check it before acting.
     */
    var videoItem : FilePickerItem? = null
    /**
     * Read from "from_result"; decides whether leaving restarts HomeActivity in a new task or just
     * finishes back to the caller.
     */
    var fromResult: Boolean = false
    /**
     * Both progressUpdater and hideControllerRunnable are posted here, and both are removed in
     * onDestroy so neither touches the views afterwards.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    private val progressUpdater = object : Runnable {
        override fun run() {
            // The loop ends on its own once playback stops, so a pause needs no explicit
            // removeCallbacks. STATE_READY, the end of a slider drag or startPlayback() restarts it.
            if (exoPlayer.isPlaying) {
                // Slider also requires the value to be a whole multiple of stepSize (100 ms).
                binding.slider.value = (exoPlayer.currentPosition / 100 * 100).toFloat()
                binding.tvCurrentTime.text = TimeUtil.formatDuration(exoPlayer.currentPosition)
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * Once the user allows it, the delete runs again (and leaves the screen); if the user
     * declines, the player stays open.
     */
    private val deleteLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The id rebuilds the same MediaStore Uri, so the second attempt runs with the
            // permission the user just granted.
            videoItem?.let { deleteVideo(it.id) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        exoPlayer = ExoPlayer.Builder(this).build()

        val gson = Gson()
        val type = object : TypeToken<FilePickerItem>() {}.type
        // Gson returns null for a null JSON string, so a missing extra ends in the
        // toast-and-finish branch below.
        videoItem = gson.fromJson(intent.getStringExtra("item"), type)
        fromResult = intent.getBooleanExtra("from_result", false)

        // Without an item there is nothing to play: the screen closes. Wider-than-tall videos
        // lock the screen to landscape, others to portrait.
        if (videoItem == null) {
            showToast(R.string.video_not_exist)
            finish()
            return
        }
        // A 1920x1080 item goes landscape and the header gets 50 px of right padding. A 1080x1920
        // or square item goes portrait and the controller gets 50 px of bottom padding.
        if (videoItem!!.width > videoItem!!.height) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.linearHeader.setPadding(0, 0, 50, 0)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.linearController.setPadding(0, 0, 0, 50)
        }

        setupAll()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and later, only cellular, Wi-Fi or Ethernet transports count, so a network with
        // another transport is treated as offline. Older versions fall back to
        // activeNetworkInfo.isConnected.
        val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }

        if(isNetworkAvailable) {
            // Stays "off" unless ads are enabled and the remote key reads exactly "on". An
            // exception while reading the config is logged and also leaves it "off".
            var remoteConfig: FirebaseRemoteConfig? = null
            var isOnBannerView = "off"
            try {
                if (AdConfig.enabled) {
                    remoteConfig = AdConfig.remoteConfig
                    isOnBannerView = remoteConfig.getString("on_banner_view_video")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isOnBannerView == "on") {
                AdManager.getInstance().showBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                // Returning here skips the removeAllViews below, so the container keeps the
                // banner.
                return
            }
        }
        // When offline or with the banner off, the ad container is emptied.
        binding.adContainer.removeAllViews()
    }

    override fun setupData() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when(state) {
                    Player.STATE_READY -> {
                        // The duration is rounded down to a whole 100 ms to match the step size
                        // set next, e.g. 65432 ms gives 65400f.
                        binding.slider.valueTo = ((exoPlayer.duration/100) * 100).toFloat()
                        binding.slider.stepSize = 100.0f
                        binding.tvTotalTime.text = TimeUtil.formatDuration(exoPlayer.duration)
                        // STATE_READY is entered again after seeks, which restarts the poll. The
                        // poll then keeps running only while the player is playing.
                        handler.postDelayed(progressUpdater, 100)
                    }

                    Player.STATE_ENDED -> {
                        pausePlayback()
                        // DEFAULT_POSITION is passed as the media item index and 0 as the
                        // position, which rewinds to the start. The controls then show the resume
                        // button so the user can replay.
                        exoPlayer.seekTo(DEFAULT_POSITION, 0)
                        binding.linearHeader.toVisible()
                        binding.linearController.toVisible()
                        binding.imgViewResume.toVisible()
                        binding.imgViewPause.toGone()
                    }
                }
            }
        })

        binding.playerView.setOnClickListener(object : ViewClickListener() {
            // While playing, a tap shows the controls with the pause button and schedules the
            // auto-hide in 3 s. While paused, a tap toggles header and controller together and
            // drops any pending auto-hide when hiding them.
            override fun onOnce(view: View) {
                if(exoPlayer.isPlaying) {
                    binding.imgViewPause.toVisible()
                    binding.imgViewResume.toGone()
                    binding.linearHeader.toVisible()
                    binding.linearController.toVisible()
                    handler.postDelayed(hideControllerRunnable, 3000)
                } else {
                    binding.imgViewResume.toVisible()
                    binding.imgViewPause.toGone()

                    if(binding.linearHeader.isVisible) {
                        binding.linearHeader.toGone()
                        binding.linearController.toGone()
                        cancelHideControls()
                    } else {
                        binding.linearHeader.toVisible()
                        binding.linearController.toVisible()
                    }
                }
            }
        })

        binding.imgViewBack.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(view: View) {
                exitToHome()
            }
        })

        binding.imgViewShare.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(v: View) {
                videoItem?.let {
                    // Nothing happens if the item has no uri.
                    it.uri?.shareFile(this@VideoPlayerActivity)
                }
            }
        })

        binding.imgViewEdit.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(v: View) {
                videoItem?.let {
                    // Only the played item is passed, wrapped in a one-element list.
                    val intent = Intent(this@VideoPlayerActivity, EditVideoActivity::class.java).apply {
                        val gson = Gson()
                        // The editor reads a JSON list of items, here the one played.
                        val json = gson.toJson(listOf(videoItem))
                        putExtra("items", json)
                    }
                    startActivity(intent)
                }
            }
        })

        binding.imgViewDelete.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(v: View) {
                // Confirming goes through DeleteCallback.onConfirm to deleteVideo, while cancel
                // and dismiss do nothing.
                ConfirmDialog(this@VideoPlayerActivity, getString(R.string.delete_file_from_device), getString(2132017442),
                    getString(R.string.btn_delete), getString(R.string.cancel), DeleteCallback(this@VideoPlayerActivity)).show()
            }
        })

        binding.imgViewPause.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(view: View) {
                pausePlayback()
            }
        })

        binding.imgViewResume.setOnClickListener(object : ViewClickListener() {
            override fun onOnce(view: View) {
                startPlayback()
            }
        })

        binding.slider.addOnChangeListener(SliderChangeListener(this))

        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Responds to when slider's touch event is being started
                Log.i(TAG, "start")
                Log.i("$TAG start value", slider.value.toString())
                // Stopping the poll and playback keeps the 100 ms updates from moving the thumb
                // under the user's finger.
                handler.removeCallbacks(progressUpdater)
                pausePlayback()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // Responds to when slider's touch event is being stopped
                Log.i(TAG, "stop")
                Log.i("$TAG stop value", slider.value.toString())
                handler.postDelayed(progressUpdater, 100)
                // startPlayback removes and reposts progressUpdater, so the post above does not
                // leave two loops running.
                startPlayback()
            }
        })
    }

    override fun setupViews() {
        // With "hide_controller" set, only playback controls remain: edit, share and delete are
        // hidden.
        val isHideController = intent.getBooleanExtra("hide_controller", false)
        if(isHideController) {
            binding.imgViewEdit.toGone()
            binding.imgViewShare.toGone()
            binding.imgViewDelete.toGone()
        }

        binding.playerView.player = exoPlayer
        videoItem?.let {
            val videoFile = File(it.path)
            // The item's path must exist on disk. Otherwise the user is told and the screen leaves
            // the same way the back button does.
            if (!videoFile.exists()) {
                showToast(R.string.video_not_exist)
                exitToHome()
                return
            }
            val filename = videoFile.name
            binding.tvFileName.text = filename
            // The media item is built from the file path string rather than the item's uri.
            val mediaItem = MediaItem.fromUri(it.path)
            exoPlayer.addMediaItem(mediaItem)
            exoPlayer.prepare()
            startPlayback()
        }

    }

    /**
     * When opened from a result, HomeActivity starts as the root of a new, cleared task, so back
     * cannot return here. Otherwise the activity just finishes.
     */
    fun exitToHome() {
        if(fromResult) {
            val intent = Intent(this@VideoPlayerActivity, HomeActivity::class.java).apply {
                // Start home in a fresh task, clearing the existing one
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * A nested, not inner, class, so it holds the activity explicitly to reach videoItem and
     * deleteVideo.
     */
    class DeleteCallback(private val activity : VideoPlayerActivity) : DialogListener {
        override fun onConfirm() {
            activity.videoItem?.let {
                activity.deleteVideo(it.id)
            }
        }

        override fun onCancel() {}

        override fun onDismiss() {}

    }

    /**
     * Builds the MediaStore video Uri from the id and deletes that row. The screen is left even
     * when the delete removes zero rows. On Q and later, a RecoverableSecurityException asks the
     * user through the system dialog via deleteLauncher, and approval calls this method again. A
     * failure to launch that dialog is only logged. Any other SecurityException shows a toast and
     * keeps the screen open.
     */
    fun deleteVideo(videoId: Long) {
        val videoUri: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
        try {
            // Xoá video với contentResolver...
            contentResolver.delete(videoUri, null, null)
            exitToHome()
        } catch (e: SecurityException) {
            // Kiểm tra nếu là RecoverableSecurityException
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                try {
                    // Dùng IntentSenderRequest thay vì truyền trực tiếp IntentSender
                    val intentSenderRequest = IntentSenderRequest.Builder(
                        e.userAction.actionIntent.intentSender
                    ).build()

                    // Khởi chạy deleteLauncher
                    deleteLauncher.launch(intentSenderRequest)
                } catch (sendEx: Exception) {
                    sendEx.printStackTrace()
                }
            }
            // Any other refusal leaves the video, and the user is told.
            else showToast(R.string.can_not_delete_file)
        }
    }

    /**
     * Follows exitToHome, but on the normal path it pauses playback before the default back
     * handling finishes the activity.
     */
    override fun onBackPressed() {
        if(fromResult) {
            val intent = Intent(this@VideoPlayerActivity, HomeActivity::class.java).apply {
                // Start home in a fresh task, clearing the existing one
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } else {
            // Dừng phát trước khi gọi super.onBackPressed()
            pausePlayback()
            super.onBackPressed()
        }
    }

    private fun pausePlayback() {
        exoPlayer.pause()
        binding.imgViewResume.toVisible()
        binding.imgViewPause.toGone()
        // Dropping the pending auto-hide keeps the controls on screen while paused.
        cancelHideControls()
    }

    private fun startPlayback() {
        exoPlayer.play()
        binding.imgViewResume.toGone()
        binding.imgViewPause.toVisible()
        // Controls hide 3 s after playback starts unless pausePlayback or a tap cancels it first.
        handler.postDelayed(hideControllerRunnable, 3000)
        // One polling loop at a time: a resume after a pause starts it again.
        handler.removeCallbacks(progressUpdater)
        handler.postDelayed(progressUpdater, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        // The guard covers a destroy that runs before the player was built.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        cancelHideControls()
    }

    fun cancelHideControls() {
        handler.removeCallbacks(hideControllerRunnable)
    }

    /** A tap while the controls show: the pending auto-hide is dropped before they are toggled. */
    fun onHideControls() = cancelHideControls()

    /**
     * Posted 3 s after play or after a tap while playing. It hides header and controller together,
     * and the next tap shows them again.
     */
    @JvmField val hideControllerRunnable = Runnable {
        // Code để ẩn controller hoặc bất kỳ hành động nào khi video không còn được sử dụng
        binding.linearHeader.toGone()
        binding.linearController.toGone()
    }

    override fun setupListeners() {

    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Passed to seekTo as the media item index, so it selects the first and only item.
         */
        const val DEFAULT_POSITION = 0
    }
}
