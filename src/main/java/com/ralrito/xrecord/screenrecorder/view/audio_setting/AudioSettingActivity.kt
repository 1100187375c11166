/*
 * Lets the user choose an audio option and shows a noise-reduction switch. onCreate binds the
 * views, builds the option list and marks the index stored under "setting_audio".
 * onQualitySelected records the tapped index and either applies it or opens a permission dialog.
 * applySelection saves the choice and rebuilds the list. Going back returns the chosen option's
 * label as an OK result under "setting_audio".
 */
package com.ralrito.xrecord.screenrecorder.view.audio_setting

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FilterPanelBinding
import carbon.widget.ImageView
import com.ralrito.xrecord.screenrecorder.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import config.Constants
import dialog.AudioPermissionListener
import app.ui.listeners.CallbackHolder
import options.AudioOption
import options.AudioOptionAdapter
import options.QualityListener
import options.QualityViewHolder
import app.prefs.PreferenceStore
import te.allGranted

@AndroidEntryPoint(BaseActivity::class)
class AudioSettingActivity : Hilt_AudioSettingActivity(), QualityListener {

    lateinit var binding: FilterPanelBinding
    lateinit var sharedPref: PreferenceStore
    /**
     * Index into audioOptions of the current choice. It is set before any permission prompt so the
     * result handler can apply it.
     */
    var selectedIndex: Int = 0
    var hasPendingChange = false
    val requestCode = 111
    /**
     * Built in onCreate. Each option's value equals its position (0 to 3), so the stored
     * "setting_audio" value can be read back as an index.
     */
    var audioOptions = arrayListOf<AudioOption>()
    /**
     * Kept so the permission dialog can be dismissed once the request is granted.
     */
    var permissionDialog: CallbackHolder? = null

    override fun setupData() {}

    override fun setupViews() {
        binding.apply {
            icon.setOnClickListener { onBackPressed() }
            // The switch starts from the "setting_noise_reduction" preference, but its click never
            // writes it back; checking it only shows a toast.
            radioButton.isChecked = sharedPref.getBoolean("setting_noise_reduction", false)
            radioButton.setOnClickListener { if (radioButton.isChecked) Toast.makeText(this@AudioSettingActivity, "Wait until update!", Toast.LENGTH_SHORT).show() }
            // Taps on the row are forwarded to the radio button.
            container.setOnClickListener { radioButton.performClick() }
            recyclerView.layoutManager = object : LinearLayoutManager(this@AudioSettingActivity) { override fun canScrollVertically(): Boolean = false }
        }
        refreshAdapter()
    }

    fun applySelection() {
        // Every flag is cleared first so exactly one option ends up selected.
        audioOptions.forEach { it.selected = false }
        audioOptions[selectedIndex].selected = true
        // The stored value is the option's value, for example 2 when the third option is picked.
        sharedPref.putInt("setting_audio", audioOptions[selectedIndex].value)
        refreshAdapter()
    }

    fun refreshAdapter() {
        // A new adapter is set on each refresh instead of notifying the old one, so every row
        // redraws from the current flags.
        val adapter = AudioOptionAdapter(this, audioOptions, this)
        binding.recyclerView.adapter = adapter
    }

    override fun onQualitySelected(position: Int, holder: QualityViewHolder?) {
        selectedIndex = position
        // Position 0 needs no permission. For any other position, the choice is applied at once
        // when all audio permissions are granted; otherwise the dialog opens and the choice waits
        // for onRequestPermissionsResult.
        if (position > 0) {
            if (Constants.audioPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
                applySelection()
            } else {
                permissionDialog = CallbackHolder(this, AudioPermissionListener(this))
                permissionDialog?.show()
            }
        } else {
            applySelection()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If allGranted is false, a toast is shown, the dialog stays open and the options keep
        // their previous flags.
        if (!grantResults.allGranted()) {
            showToast(2132017359)
        } else {
            applySelection()
            permissionDialog?.dismiss()
        }
    }

    override fun setupListeners() {}

    override fun onBackPressed() {
        var selectedLabel = ""
        // Takes the label of the selected option, or an empty string if none is flagged.
        audioOptions.forEach { if (it.selected) selectedLabel = it.label }
        // The result goes back on the same intent that launched this activity.
        intent.putExtra("setting_audio", selectedLabel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        // The id last looked up names the missing view in the error
        var missingId = 2131362364
        // missingId advances only after each view is found, so the thrown message names the first
        // absent one.
        val icon = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
        if (icon != null) {
            missingId = 2131362378
            if ((ViewBindings.findChildViewById<View>(view, missingId) as android.widget.ImageView?) != null) {
                missingId = 2131362443
                if ((ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?) != null) {
                    missingId = 2131362464
                    val container = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
                    if (container != null) {
                        missingId = 2131362656
                        val radioButton = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
                        if (radioButton != null) {
                            missingId = 2131362665
                            val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = 2131362928
                                if ((ViewBindings.findChildViewById<View>(view, missingId) as TextView?) != null) {
                                    val root = view as ConstraintLayout
                                    binding = FilterPanelBinding(root, icon, container, radioButton, recyclerView)
                                    setContentView(root)
                                    sharedPref = PreferenceStore(this)
                                    audioOptions = arrayListOf(
                                        AudioOption(2131231353, getString(2132017696), 0),
                                        AudioOption(2131231234, getString(2132017695), 1)
                                    )
                                    // The third and fourth options are added only on API 29 and
                                    // above.
                                    if (Build.VERSION.SDK_INT >= 29) audioOptions.addAll(
                                        listOf(
                                            AudioOption(2131231349, getString(2132017691), 2),
                                            AudioOption(2131231350, getString(2132017690), 3)
                                        )
                                    )
                                    // The stored value is used directly as the list index and
                                    // marked selected before setupAll.
                                    selectedIndex = sharedPref.getInt("setting_audio", 0)
                                    audioOptions[selectedIndex].selected = true
                                    setupAll()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val defaultCode = 0
    }
}
