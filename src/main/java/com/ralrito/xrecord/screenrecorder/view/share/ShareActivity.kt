/*
 * A video preview screen that drives an ExoPlayer from a file path and keeps a slider in step with
 * it. onCreate builds the binding and the player, then calls setupAll; the overridden setupViews,
 * setupData and setupListeners all use both, so both must exist first. A main-thread Runnable
 * polls the position, the player's ready state sizes the slider, and the view model's events seek
 * the player. onDestroy stops the polling and releases the player.
 */
package com.ralrito.xrecord.screenrecorder.view.share

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import app.binding.ActivityShareBinding
import app.locale.TimeUtil
import app.share.ShareMediaScanListener
import app.share.ShareSliderListener
import app.share.ShareViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import compress.CompressVideoState
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Shows the video saved by the editor or the compressor ("key_path"): plays it, seeks with the
 * slider and shares it through the system chooser once the media scanner has indexed it.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShareActivity : Hilt_ShareActivity() {
    lateinit var binding: ActivityShareBinding
    lateinit var exoPlayer: ExoPlayer
    val videoViewModel: ShareViewModel by viewModels()
    /**
     * Empty when the intent carries no key_path; that file does not exist, so nothing is loaded.
     */
    var path = ""

    /**
     * A main-looper handler, so the polling runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Every 100 ms while playing, the slider and position label follow the player. */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Rounded down to a 100 ms step to stay on the slider's step grid: 12345 ms becomes
            // 12300.
            val position = (exoPlayer.currentPosition / 100 * 100).toFloat()
            // Skipped while paused or past valueTo, since a Material slider throws for a value
            // outside its range.
            if (exoPlayer.isPlaying && position <= binding.slider.valueTo) {
                binding.slider.value = position
                binding.durationText.text = TimeUtil.formatDurationWithTenths(position.toLong())
            }
            // Reposts itself every time, so the loop runs until onDestroy removes it.
            handler.postDelayed(this, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        exoPlayer = ExoPlayer.Builder(this).build()
        setContentView(binding.root)
        setupAll()
    }

    override fun setupViews() {
        binding.playerView.player = exoPlayer
        videoViewModel.events.observe(this) {
            // payload must be a Long position in ms; any other type throws ClassCastException.
            if (it.type == CompressVideoState.TYPE_SET_PROGRESS) exoPlayer.seekTo(it.payload as Long)
        }
    }

    override fun setupData() {
        path = intent.getStringExtra("key_path").orEmpty()
        binding.tvFileName.text = File(path).name
        // A missing file leaves the player empty, so STATE_READY never comes and the slider keeps
        // the range from the layout.
        if (File(path).exists()) {
            exoPlayer.setMediaItem(MediaItem.fromUri(path))
            exoPlayer.prepare()
        }
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { finish() }
        binding.imgHome.setOnClickListener {
            // CLEAR_TOP brings back an existing HomeActivity in the task and finishes the screens
            // above it.
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
        binding.btnPlayPause.setOnClickListener {
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
                binding.btnPlayPause.setImageResource(R.drawable.ic_play)
            } else {
                exoPlayer.play()
                binding.btnPlayPause.setImageResource(R.drawable.ic_pause)
            }
        }
        binding.slider.addOnChangeListener(ShareSliderListener(this))
        binding.btnShare.setOnClickListener {
            // The scan runs asynchronously; ShareMediaScanListener is called with the file's
            // content URI when it finishes.
            MediaScannerConnection.scanFile(this, arrayOf(path), arrayOf("video/mp4"), ShareMediaScanListener("video/mp4", this))
        }
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    // Whole 100 ms steps, as the slider's range must fit its step.
                    val duration = exoPlayer.duration / 100 * 100
                    // An unknown duration (C.TIME_UNSET, which is negative) or one under 100 ms
                    // rounds to 0 or less and is skipped.
                    if (duration > 0) {
                        binding.slider.valueTo = duration.toFloat()
                        binding.slider.stepSize = 100f
                        binding.totalText.text = TimeUtil.formatDurationWithTenths(duration)
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    // At the end the player pauses and rewinds to 0, so the next tap on play
                    // starts over.
                    exoPlayer.pause()
                    exoPlayer.seekTo(0)
                    binding.btnPlayPause.setImageResource(R.drawable.ic_play)
                }
            }
        })
        // Polling starts at once; the runnable itself checks isPlaying before moving the slider.
        handler.post(progressRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the polling loop would keep reposting and hold on to the destroyed
        // activity.
        handler.removeCallbacks(progressRunnable)
        // isInitialized guards the lateinit player, which would throw if it were read while unset.
        if (::exoPlayer.isInitialized) exoPlayer.release()
    }

    companion object {
        /** No share target chosen yet. */
        const val DEFAULT_ITEM = 0
    }
}
