/*
 * Records the screen through a MediaProjection into a timestamped MP4, with size and encoding
 * taken from stored preferences. startRecording runs the steps in order: make the movies folder,
 * loadSettings, prepareRecorder, createMediaProjection. It then either calls createVirtualDisplay
 * and starts the MediaRecorder, or, when internal audio is chosen, hands the projection to a
 * ScreenRecorder on encodeThread. On the external-save path on Android Q and later, played-back
 * media audio is also written to a separate raw PCM file by audioThread. stopRecording releases
 * display, recorder, audio capture and projection in that order, failures go through handleError,
 * and process callbacks are forwarded to the HbRecorderListener.
 */
package app.recorder

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.CamcorderProfile
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.locale.FileUtil
import config.Constants
import app.locale.TimeUtil
import app.media.convert.ProcessListener
import app.prefs.PreferenceStore
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService
import java.io.File
import java.io.FileOutputStream
import java.util.Objects
import kotlin.concurrent.thread

class HbRecorder(context: Context, private val listener: HbRecorderListener) :
  ProcessListener {
  val TAG: String = "HBRecorder"
  val appContext: Context = context.applicationContext
  /**
   * Capture size in pixels, set by loadSettings and shared by prepareRecorder,
   * createVirtualDisplay and the ScreenRecorder path.
   */
  var widthPxl = 0
  var heightPxl = 0
  /**
   * Density of the system display, read once in init and passed to the virtual display.
   */
  var densityDpi = 1
  var audioEnabled = false
  var internalAudio = false
  var saveToExternal = false
  var videoBitRate = 0
  var outputPath: String = ""
  /**
   * Path of the raw PCM file, assigned by the audio thread when capture starts.
   */
  var pcmPath = ""
  val audioBitRate = 128000
  val audioSampleRate = 44100
  var videoEncoder = 0
  var frameRate = 60
  var outputFormat = 0
  var resolutionSetting = 0
  /**
   * Cleared by handleError and by completion updates, and set when updateState reports a start.
   */
  var isStopped = false
  val resultCode = Activity.RESULT_OK
  var isStarted = false
  /**
   * Permission result from the projection request; startRecording sets it, and
   * createMediaProjection throws if it is still unset.
   */
  lateinit var resultData: Intent
  var ecodeTask : ScreenRecorder? = null
  /** Runs ecodeTask; joined on stop so the MP4 is finished before it is scanned. */
  var encodeThread: Thread? = null
  var mediaProjection: MediaProjection? = null
  var mediaRecorder: MediaRecorder? = null
  var virtualDisplay : VirtualDisplay? = null
  var audioRecord: AudioRecord? = null
  var audioThread: Thread? = null
  /**
   * Selects listener callbacks in updateState: 1 gives onStart or onPause, and 2 gives
   * onConvertStart; startRecording always sets 1.
   */
  var state = 1
  val settings : PreferenceStore = PreferenceStore(context)
  /**
   * Read by the audio thread on each pass; while it is true nothing is read or written.
   */
  var paused = false
  init {
    densityDpi = Resources.getSystem().displayMetrics.densityDpi
    }

  /**
   * Reports the error code and exception text to the listener, then sends a reset action to
   * ScreenRecordService, using startForegroundService on API 26 and later; a failure to start the
   * service is ignored.
   */
  fun handleError(errorCode: Int,e: Exception) {
    e.printStackTrace()
    Log.e(TAG, "errorCallback$e")
    isStopped = false
    listener.onError(errorCode,e.toString())
    try {
      val intent = Intent(appContext, ScreenRecordService::class.java)
      intent.action="reset"
      if (Build.VERSION.SDK_INT >= 26) {
        appContext.startForegroundService(intent)
      }else{
        appContext.startService(intent)
      }
    } catch (ignore:Exception) {

    }
  }
  /**
   * Only one branch runs: a non-null closeFFmpeg reports a finished file, otherwise a nonzero
   * closeService reports a start, and the two defaults do nothing. For example, startRecording
   * passes closeService = 111 with state 1, so isStopped becomes true and listener.onPause() is
   * called.
   */
  fun updateState(closeFFmpeg: String? = null, closeService: Int = 0) {
    if (closeFFmpeg != null) {
      isStopped = false
      if (state == 1) {
        listener.onStart()
        if (saveToExternal) {
          // The player is created only to read the file's duration in milliseconds and is released
          // at once.
          val player = MediaPlayer.create(appContext, Uri.parse(outputPath))
          val duration = player.duration
          player.release()
          // Runs the task on a background scheduler and subscribes with the no-op consumers
          Single.fromCallable(DurationTask(this, duration)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(UnitConsumer, ErrorConsumer)

        } else {
          listener.onComplete(outputPath)
        }
      }else if (state == 2){
        listener.onConvertStart(outputPath)
      }
    }else if (closeService != 0){
      isStopped = true

      if (state == 1){
        listener.onPause()
      }else{
        listener.onStop()
      }
    }
  }

  override fun onStart() {
    Log.e(TAG, "onBeginFfmpeg")
  }

  /**
   * Each process message is passed on as progress text; of the other callbacks, only onError and
   * onComplete notify the listener, and the rest just log.
   */
  override fun onMessage(message: String) {
    Log.e(TAG, "onProgressFfmpeg$message")
    listener.onProgress(message!!)
  }

  override fun onCancel() {
    Log.e(TAG, "onCancelFfmpeg")
  }

  override fun onError() {
    Log.e(TAG, "onErrorFFmpeg")
    listener.onFfmpegError()
  }

  override fun onComplete(message: String) {
    Log.e(TAG, "onFinishFfmpeg"+message)
    listener.onComplete(message)
  }

  /**
   * Needs resultData to be set first; resultCode is always RESULT_OK.
   */
  fun createMediaProjection() {
    val mediaProjectionManager = appContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, resultData)
  }

  /**
   * Builds a new MediaRecorder that writes a timestamped .mp4 to the shared folder when
   * saveToExternal is set, else to the movies folder. Setter order follows MediaRecorder's state
   * rules: sources before the output format, encoders and sizes after it, prepare last.
   */
  fun prepareRecorder() {
    if (saveToExternal) {
      outputPath = FileUtil.sharedPath + File.separator + TimeUtil.currentTimestampForFile() + ".mp4"
    } else {
      outputPath = FileUtil.moviesFolder + File.separator + TimeUtil.currentTimestampForFile() + ".mp4"
    }
    mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      MediaRecorder(appContext)
    } else {
      MediaRecorder()
    }
    if (audioEnabled) {
      // The audio source has to be chosen before setOutputFormat, so the permission check happens
      // here.
      val permission = Constants.audioPermissions.first()
      if (ActivityCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED) mediaRecorder?.setAudioSource(
        MediaRecorder.AudioSource.MIC
      )
      // Without the permission there is no audio source, so the recording goes on without sound.
      else audioEnabled = false
    }
    mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
    mediaRecorder?.setOutputFormat(outputFormat)
    mediaRecorder?.setOrientationHint(0)
    // Reads audioEnabled again because the check above may have cleared it, so encoder settings
    // are applied only when a source was set.
    if (audioEnabled) {
      mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
      mediaRecorder?.setAudioEncodingBitRate(audioBitRate)
      mediaRecorder?.setAudioSamplingRate(audioSampleRate)
    }
    mediaRecorder?.setVideoEncoder(videoEncoder)
    mediaRecorder?.setOutputFile(outputPath)
    Log.i(TAG, "Resolution: $widthPxl, $heightPxl")
    mediaRecorder?.setVideoSize(widthPxl, heightPxl)
    Log.i(TAG, "Bit rate: $videoBitRate")
    mediaRecorder?.setVideoEncodingBitRate(videoBitRate)
    Log.i(TAG, "Frame rate: $frameRate")
    mediaRecorder?.setVideoFrameRate(frameRate)
    mediaRecorder?.prepare()
  }
  /**
   * Video-only variant that always writes to the shared folder and uses the no-argument
   * constructor on every API level. Its bitrate comes from size: 1080 x 1920 gives 1080 * 5 * 1920
   * = 10,368,000 bps.
   */
  fun prepareVideoOnly() {
    outputPath = FileUtil.sharedPath + File.separator + TimeUtil.currentTimestampForFile() + ".mp4"
    mediaRecorder = MediaRecorder()
    mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
    mediaRecorder?.setOutputFormat(outputFormat)
    mediaRecorder?.setOrientationHint(0)
    mediaRecorder?.setVideoEncoder(videoEncoder)
    mediaRecorder?.setOutputFile(outputPath)
    mediaRecorder?.setVideoSize(widthPxl, heightPxl)
    mediaRecorder?.setVideoEncodingBitRate(widthPxl * 5 * heightPxl)
    mediaRecorder?.setVideoFrameRate(frameRate)
    mediaRecorder?.prepare()
  }
  /**
   * Mirrors the projection onto the recorder's input surface, which exists only after prepare, so
   * prepareRecorder must run first; with no projection, virtualDisplay stays null.
   */
  fun createVirtualDisplay() {
    virtualDisplay = mediaProjection?.createVirtualDisplay(
      TAG, widthPxl, heightPxl, densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
      mediaRecorder?.surface, null, null
    )
  }
  @SuppressLint("InlinedApi")
  fun loadSettings() {
    resolutionSetting = settings.getInt("setting_resolution", 0)
    val mCompressVideoComponent = CompressVideoComponent()
    mCompressVideoComponent?.context=appContext
    // The base size comes from CompressVideoComponent, with compress() called once for each
    // dimension.
    widthPxl = mCompressVideoComponent.compress().width
    heightPxl = mCompressVideoComponent.compress().height
    // A positive resolution setting becomes the short side, and the long side keeps the aspect
    // ratio: 1080 x 2400 with 720 gives h = 2400 / 1080 * 720 = 1600 and w = 720.
    if (resolutionSetting > 0) {
      var w = widthPxl
      var h = heightPxl
      if (w < h) {
        h = (h.toFloat() / w * resolutionSetting).toInt()
        w = resolutionSetting
      } else if (w > h) {
        w = (w.toFloat() / h * resolutionSetting).toInt()
        h = resolutionSetting
      } else {
        w = resolutionSetting
        h = resolutionSetting
      }
      widthPxl = w
      heightPxl = h
    }
    // The size is capped by the high-quality camcorder profile's frame width, applied to width in
    // landscape and to height otherwise, keeping the ratio: portrait 1080 x 2400 against 1920
    // gives height 1920 and width 1920 * 0.45 = 864.
    var ratio = widthPxl.toFloat() / heightPxl.toFloat()
    val camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
    if (appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (widthPxl > camcorderProfile.videoFrameWidth) {
        widthPxl = camcorderProfile.videoFrameWidth
        heightPxl = (widthPxl.toFloat() / ratio).toInt()
      }
    } else {
      if (heightPxl > camcorderProfile.videoFrameWidth) {
        heightPxl = camcorderProfile.videoFrameWidth
        widthPxl = (heightPxl.toFloat() * ratio).toInt()
      }
    }
    Log.i(TAG, "Record width: $widthPxl")
    Log.i(TAG, "Record height: $heightPxl")
    val fpsSetting = settings.getInt("setting_fps", 0)
    // Stored values are indices, not rates; 0 or any unknown value means 60 fps.
    frameRate = when (fpsSetting) {
      5 -> 24
      4 -> 30
      3 -> 60
      2 -> 90
      1 -> 120
      else -> 60
    }
    val videoQuality = settings.getInt("setting_quality", 0)
    // Index 1 is the highest fixed rate at 16 Mbps, falling to 1 Mbps at 9. Any other value uses
    // width * 5 * height, so 720 x 1600 gives 5,760,000 bps.
    videoBitRate = when (videoQuality) {
      9 -> 1000000
      8 -> 2000000
      7 -> 4000000
      6 -> 6000000
      5 -> 8000000
      4 -> 10000000
      3 -> 12000000
      2 -> 14000000
      1 -> 16000000
      else -> widthPxl * 5 * heightPxl
    }
    val audioSetting = settings.getInt("setting_audio", 0)
    Log.i(TAG, "setting audio: $audioSetting")
    // Audio setting 1 enables the microphone, 2 selects internal audio through ScreenRecorder, and
    // 3 enables the microphone plus external saving with playback capture on Q and later; any
    // other value records no audio.
    audioEnabled = audioSetting == 1 || audioSetting == 3
    internalAudio = audioSetting == 2
    saveToExternal = audioSetting == 3
    videoEncoder = settings.getInt("setting_encoder", 0)
    // A stored 0 is treated as unset and replaced by H264, and the same applies with MPEG_4 for
    // the output format below.
    if (videoEncoder == 0) videoEncoder = MediaRecorder.VideoEncoder.H264
    outputFormat = settings.getInt("setting_output_format", 0)
    if (outputFormat == 0) outputFormat = MediaRecorder.OutputFormat.MPEG_4
  }
  /**
   * paused is set before the recorder call so the audio thread stops writing even if pause throws;
   * the exception is only printed and the flag stays true.
   */
  fun pauseRecording() {
    try {
      paused = true
      mediaRecorder?.pause()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The virtual display is released before the recorder so nothing draws into its surface, and the
   * error listener is removed before reset. The audio thread is interrupted and joined before
   * audioRecord is stopped, so no read runs against a stopped recorder. Any exception skips the
   * remaining steps and is only printed.
   */
  fun stopRecording() {
    try {
      virtualDisplay?.let {
        it.release()
        virtualDisplay = null
      }
      mediaRecorder?.setOnErrorListener(null)
        mediaRecorder?.reset()
      mediaRecorder?.release()
      mediaRecorder = null

      audioThread?.interrupt()
      audioThread?.join()
      audioRecord?.let {
        it.stop()
        audioRecord?.release()
        audioRecord = null
      }
      mediaProjection?.let {
        it.stop()
        mediaProjection = null
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  /**
   * Unlike pauseRecording, this lets an exception from resume reach the caller.
   */
  fun resumeRecording() {
    paused = false
    mediaRecorder?.resume()
  }
  /**
   * Captures media-usage playback audio from the projection as 16-bit stereo PCM at 44100 Hz. It
   * returns without doing anything if either permission check fails, and mediaProjection must be
   * set or the !! throws.
   */
  @RequiresApi(Build.VERSION_CODES.Q)
  fun startAudioCapture() {
    val permission = Constants.audioPermissions.first()
    if (ActivityCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) return
    val config = AudioPlaybackCaptureConfiguration.Builder(this.mediaProjection!!)
      .addMatchingUsage(AudioAttributes.USAGE_MEDIA).build()
    val audioFormat = AudioFormat.Builder()
      .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
      .setSampleRate(audioSampleRate)
      .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
      .build()
    if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      return
    }
        // 2048 bytes, which the thread reads as 1024 16-bit samples per pass.
        val buffer = 1024 * 2
        this.audioRecord = AudioRecord.Builder()
          .setAudioFormat(audioFormat)
          .setBufferSizeInBytes(buffer)
          .setAudioPlaybackCaptureConfig(config)
          .build()
        audioRecord?.startRecording()
                  // Writes raw PCM with no header to a new timestamped .pcm file until the thread
                  // is interrupted; the stream is closed in finally.
                  audioThread = thread {
          pcmPath = FileUtil.sharedPath + File.separator + TimeUtil.currentTimestampForFile() + ".pcm"
          val audioFile = File(pcmPath)
          val outputStream: FileOutputStream = FileOutputStream(audioFile)
          val audioData = ShortArray(buffer / 2)
          try {
          Thread.currentThread().let { currentThread ->
            while (!currentThread.isInterrupted) {
              // While paused, the loop keeps spinning without reading or writing.
              if (!paused) {
                audioRecord?.read(audioData, 0, audioData.size)
                // 16-bit samples written as little-endian bytes
                val byteData = ByteArray(audioData.size * 2)
                // For -2 (0xFFFE) the low byte is 0xFE and the high byte 0xFF. Resetting each
                // sample to 0 means any part of the buffer that a later read leaves unfilled is
                // written as silence.
                for (i in audioData.indices) {
                  byteData[i * 2] = (audioData[i].toInt() and 0xff).toByte()
                  byteData[i * 2 + 1] = (audioData[i].toInt() shr 8).toByte()
                  audioData[i] = 0
                }
                outputStream.write(byteData, 0, byteData.size)
              }
            }
          }
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
          outputStream.close()
          }
        }
  }
  /**
   * Error codes are 37 when the movies folder cannot be created, 0 when setup fails and 38 when
   * starting fails; each one ends the call after handleError.
   */
  fun startRecording(intent: Intent) {
    state = 1

    if (!FileUtil.createFolder(FileUtil.moviesFolder)) {
      handleError(37,Exception("Can't create app folder"))
      return
    }
    loadSettings()
    // resultData must be set before createMediaProjection reads it.
    resultData = intent
    try {
      // Init recorder and media projection
      prepareRecorder()
      createMediaProjection()
      // With internal audio ScreenRecorder makes the projection's one virtual display itself.
      if (!internalAudio) createVirtualDisplay()
    } catch (e: Exception) {
      handleError(0,e)
      e.printStackTrace()
      return
    }
    // Listeners are attached only once setup has succeeded.
    mediaRecorder?.setOnErrorListener(RecorderErrorListener(this))
    mediaRecorder?.setOnInfoListener(RecorderInfoListener(this))
    try {
      if (internalAudio) {
        val width = widthPxl
        val height = heightPxl
        // Bitrate grows with frame rate and area: 60 fps at 720 x 1600 gives 60 * 0.25 * 720 *
        // 1600 = 17,280,000 bps, logged as about 16.48 Mbps.
        val bitrate = (frameRate * 0.25f * width * height).toInt()
        Log.i(
          TAG, String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f)
        )
        ecodeTask = ScreenRecorder(
          mediaProjection, outputPath, width, height, bitrate, frameRate)
        ecodeTask!!.stopping = false
        encodeThread = Thread(ecodeTask).apply { start() }
      } else {
        // Playback capture needs API 29, so below it the external-save path records only what
        // MediaRecorder captures.
        if (saveToExternal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          mediaRecorder?.start()
          startAudioCapture()
        } else {
          mediaRecorder?.start()
        }
      }
      // Reached only if starting did not throw.
      updateState(closeService = 111)
    } catch (e: Exception) {
      handleError(38,e)
    }
  }
}
