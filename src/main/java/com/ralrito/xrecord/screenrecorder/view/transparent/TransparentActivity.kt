/*
 * Invisible helper activity that obtains the permissions and the MediaProjection consent needed
 * for recording or a screenshot. It is driven either by the "data" intent extra in onCreate or by
 * MediaEvents received over EventBus while registered, between onStart and onDestroy. Recording
 * first checks the microphone or storage permissions, requesting them with code 111 if needed, and
 * then launches the capture intent with code 222. Screenshots launch the capture intent directly
 * with code 102. onActivityResult reports the consent back through EventBus and finishes, removing
 * the task when clearTask is true.
 */
package com.ralrito.xrecord.screenrecorder.view.transparent

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import com.ralrito.xrecord.screenrecorder.R
import dagger.hilt.android.AndroidEntryPoint
import app.label.MediaEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import te.allGranted
import config.Constants
import com.ralrito.xrecord.screenrecorder.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class TransparentActivity : Hilt_TransparentActivity() {

    private val tag = "TransparentActivity"
    private lateinit var sharedPref: PreferenceStore
    /**
     * Read from the clear_task extra, default true. It chooses finishAndRemoveTask over finish at
     * every exit.
     */
    private var clearTask = true

    /**
     * If MediaProjectionManager is unavailable, nothing launches and the activity stays open. A
     * launched intent returns to onActivityResult with code 222.
     */
    private fun requestRecordCapture() {
        val mediaProjection =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        val intent = mediaProjection?.createScreenCaptureIntent()
        closeSystemDialogs()
        intent?.also {
            @Suppress("DEPRECATION") startActivityForResult(it, 222)
        }
    }

    private fun requestScreenshotCapture() {
        val mediaProjection =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        val intent = mediaProjection?.createScreenCaptureIntent()
        closeSystemDialogs()
        intent?.also {
            @Suppress("DEPRECATION") startActivityForResult(it, 102)
        }
    }

    private fun checkRecordPermissions() {
        // The absent key reads as 0, so the audio permissions are checked. Only a negative value,
        // such as -1, switches the check to the storage permissions.
        val audioSetting = sharedPref.getInt("setting_audio", 0)
        val isGranted = if (audioSetting >= 0) {
            Constants.audioPermissions.all {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
        } else Constants.storagePermissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        // When permissions are missing, capture waits for onRequestPermissionsResult with code
        // 111, which requests capture whether or not they were granted.
        if (isGranted) {
            requestRecordCapture()
        } else {
            if (audioSetting >= 0) {
                ActivityCompat.requestPermissions(
                    this,
                    Constants.audioPermissions,
                    111
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    Constants.storagePermissions,
                    111
                )
            }
            closeSystemDialogs()
        }
    }

    override fun closeSystemDialogs() {
        // The broadcast is sent only below Android 12, where the platform still lets apps send
        // ACTION_CLOSE_SYSTEM_DIALOGS.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An event is posted only for RESULT_OK with non-null data, yet every result, including a
        // cancel, finishes the activity.
        if (requestCode == 222 && resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(MediaEvent("start_record", data))
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(MediaEvent("start_screenshot", data))
        }
        if (clearTask) finishAndRemoveTask() else finish()
        // Zero animations make the transparent activity close without a visible transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(tag, "On create")
        // The orientation is set before super.onCreate and is skipped on API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onCreate(savedInstanceState)
        sharedPref = PreferenceStore(this)
        setupAll()
        val data = intent.getStringExtra("data")
        Log.i(tag, "data: $data")
        // Read before dispatch, so any finish triggered from here already uses the caller's
        // choice.
        clearTask = intent.getBooleanExtra("clear_task", true)
        // With no data, the activity acts only on MediaEvents received after onStart registers it.
        if (data.isNullOrEmpty()) return

        when (data) {
            "check_record_permission" -> checkRecordPermissions()
            "check_screenshot_permission" -> requestScreenshotCapture()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MediaEvent) {
        Log.i("$tag EventBus", event.toString())
        when (event.type) {
            "check_record_permission" -> checkRecordPermissions()
            "check_screenshot_permission" -> requestScreenshotCapture()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Denied shows a toast. Granted stores setting_audio = 1 (mic). Capture is requested in
        // both cases.
        if (requestCode == 111) {
            if (!grantResults.allGranted()) {
                showToast(R.string.permission_allow_audio)
            } else {
                sharedPref.putInt("setting_audio", 1)
            }
            requestRecordCapture()
        } else {
            if (grantResults.allGranted()) {
                showToast(R.string.all_permissions_granted)
                if (clearTask) finishAndRemoveTask() else finish()
                overridePendingTransition(0, 0)
            } else requestRecordCapture()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws on a second register, and onStart runs again after each onStop, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setupData() {
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }
}
