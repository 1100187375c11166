/*
 * Asks for the draw-over-other-apps permission before moving on. Tapping the title opens the
 * system overlay setting, and the subtitle moves on without asking. When the user comes back with
 * the permission, "show_floating_ball" is stored, a running ScreenRecordService is restarted and
 * proceedToNextScreen runs. proceedToNextScreen opens HomeActivity in a cleared task when every
 * storage permission is granted, and StoragePermissionActivity otherwise. onCreate must bind the
 * views and create the preference store before setupAll, because both fields are lateinit.
 */
package com.ralrito.xrecord.screenrecorder.view.allow_popup

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.content.ContextCompat
import app.binding.CheckableTextItemBinding
import carbon.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity
import config.Constants
import app.prefs.PreferenceStore
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class AllowPopupActivity : Hilt_AllowPopupActivity() {
    lateinit var binding: CheckableTextItemBinding
    lateinit var sharedPreferences: PreferenceStore

    override fun setupListeners() {
        binding.titleView.setOnClickListener {
            // The "package:" URI opens the overlay setting for this app alone, and request code
            // 333 ties the return to onActivityResult.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:$packageName".toUri())
            @Suppress("DEPRECATION")
            startActivityForResult(intent, 333)
        }
        // Skipping the permission goes straight on to the next screen.
        binding.subtitleView.setOnClickListener {
            proceedToNextScreen()
        }
        // The check box is "don't ask again": the splash and thanks screens read it back.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.putBoolean("ask_overlay_again", !isChecked)
        }
    }

    fun proceedToNextScreen() {
        // all is true on an empty list, so when no storage permissions are listed the user goes to
        // HomeActivity.
        val hasStorage = Constants.storagePermissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (hasStorage) {
            // NEW_TASK with CLEAR_TASK removes this activity from the task, so no finish call is
            // needed here, unlike the storage branch.
            startActivity(
                Intent(
                    this,
                    HomeActivity::class.java
                ).apply { flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
        } else {
            startActivity(Intent(this, StoragePermissionActivity::class.java))
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 333) {
            // The permission is read back from the system, not from resultCode.
            if (Settings.canDrawOverlays(this)) {
                sharedPreferences.putBoolean("show_floating_ball", true)
                // A running service is stopped and started again, and a stopped one is left
                // stopped.
                if (isScreenRecordServiceRunning()) {
                    stopService(Intent(this, ScreenRecordService::class.java))
                    // startForegroundService exists only from Android 8.0 (O), so older versions
                    // use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(
                        Intent(
                            this, ScreenRecordService::class.java
                        )
                    )
                    else startService(Intent(this, ScreenRecordService::class.java))
                }
                proceedToNextScreen()
            } else {
                // On denial the screen stays open and only a toast is shown.
                showToast(2132017291)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenFlags()
        val view = layoutInflater.inflate(2131558428, null, false)
        // The id last looked up names the missing view in the error
        var missingId = 2131362014
        // missingId moves to the next id only after each view is found, so a null leaves it on the
        // first absent view for the thrown message.
        val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (titleView != null) {
            missingId = 2131362026
            val subtitleView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (subtitleView != null) {
                missingId = 2131362124
                val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId)
                if (checkBox != null) {
                    missingId = 2131362877
                    // These two views are only checked for presence and are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<android.widget.TextView>(view, missingId) != null) {
                        missingId = 2131362878
                        if (ViewBindings.findChildViewById<android.widget.TextView>(view, missingId) != null) {
                            val root = view as ConstraintLayout
                            binding = CheckableTextItemBinding(root, titleView, subtitleView, checkBox)
                            setContentView(root)
                            sharedPreferences = PreferenceStore(this)
                            setupAll()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {}

    override fun setupData() {}

    companion object {
        const val defaultCode = 0
    }
}
