/*
 * Builds a settings screen from values held in a PreferenceStore, shows each stored choice as
 * label text, and wires each row to a dialog, another activity or a dispatcher. onViewCreated
 * creates the store first, then fills the labels and option lists, and then attaches the
 * listeners, so the pickers and onResume can rely on sharedPref being set. The three list rows
 * share showSettingPicker, which writes the chosen index under the row's key and updates that
 * row's label. The audio label is read again in onResume, so a value stored by the activity
 * launched through intentLauncher shows when the screen returns.
 */
package com.ralrito.xrecord.screenrecorder.view.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.animation.SettingsResultHandler
import app.dispatch.ClickDispatcher
import app.ui.listeners.ClickHandler
import base.BaseFragment
import app.lanvivex.QualityPickerDialog
import app.lanvivex.SegmentCallback
import app.lanvivex.SettingsDialog
import app.lanvivex.VideoQualityCallback
import app.lanvivex.VideoSegmentDialog
import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity
import com.ralrito.xrecord.screenrecorder.R
import app.binding.FragmentSettingBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.model.OptionItem
import app.prefs.PreferenceStore
import app.locale.FileUtil
import app.locale.LanguageUtil

class SettingFragment : BaseFragment(R.layout.fragment_setting) {
    /**
     * Assigned in onViewCreated; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: PreferenceStore

    /**
     * These indexes are read from preferences once, at view creation, and point into the matching
     * option lists below; picking a new value later does not update them.
     */
    var orientationIndex = 0
    var recordingModeIndex = 0
    var countdownIndex = 0
    /**
     * Mirrors "setting_popup" and is kept in step with it by togglePopup.
     */
    var popupEnabled = true
    @JvmField var trashEnabled = false

    val binding by viewBinding(FragmentSettingBinding::bind)

    var orientationOptions = ArrayList<OptionItem>()
    var recordingModeOptions = ArrayList<OptionItem>()
    var countdownOptions = ArrayList<OptionItem>()

    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created; the result goes to SettingsResultHandler.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultHandler(this, 0)
        )

    /**
     * Repeats the label mapping from onViewCreated so the label follows a value stored while the
     * screen was away; a stored value outside 0 to 3 leaves the current text as it is.
     */
    override fun onResume() {
        super.onResume()
        when (sharedPref.getInt("setting_audio", 0)) {
            0 -> {
                binding.tvAudio.text = getString(R.string.text_front_camera)
            }

            1 -> {
                binding.tvAudio.text = getString(R.string.text_rear_camera)
            }

            2 -> {
                binding.tvAudio.text = getString(R.string.text_resolution_1080p)
            }

            3 -> {
                binding.tvAudio.text = getString(R.string.text_resolution_720p)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPref = PreferenceStore(requireContext())
        when (sharedPref.getInt("setting_audio", 0)) {
            0 -> {
                binding.tvAudio.text = getString(R.string.text_front_camera)
            }

            1 -> {
                binding.tvAudio.text = getString(R.string.text_rear_camera)
            }

            2 -> {
                binding.tvAudio.text = getString(R.string.text_resolution_1080p)
            }

            3 -> {
                binding.tvAudio.text = getString(R.string.text_resolution_720p)
            }
        }

        // Joins three strings with ", "; this text is shown when the key is absent and is also
        // passed to getString as its fallback.
        val select_Video_text = getString(R.string.tv_setting_default) + ", " + getString(R.string.tv_setting_auto) + ", " + getString(R.string.tv_setting_default)
        // Reads the platform SharedPreferences file named by prefsName, where mode 0 is
        // MODE_PRIVATE, because "setting_video" is read as a string here.
        val sharedPreferences = sharedPref.context.getSharedPreferences(sharedPref.prefsName, 0)
        // Use the default text until a video setting has been stored
        val value = if (sharedPref.contains("setting_video")) {
            sharedPreferences.getString("setting_video", select_Video_text)
        } else {
            select_Video_text
        }
        binding.tvVideo.text = value
        // Shows the stored integer with a default of 2; for example, a stored 4 reads "4 GB".
        binding.tvVideoSegment.text = "${sharedPref.getInt("setting_video_segment", 2)} GB"

        // The list holds one item, so the stored "setting_orientation" must be 0; any larger index
        // throws IndexOutOfBoundsException on the next line.
        orientationOptions = arrayListOf(
            OptionItem(getString(R.string.tv_setting_auto), false, 0),
        )
        orientationIndex = sharedPref.getInt("setting_orientation", 0)
        orientationOptions[orientationIndex].isSelected = true
        binding.tvOrientation.text = orientationOptions[orientationIndex].name

        binding.tvSaveFolder.text = FileUtil.moviesFolder

        // Both setup methods read sharedPref, so they must run after it is assigned above.
        setupRecordingMode()
        setupCountdown()

        popupEnabled = sharedPref.getBoolean("setting_popup", true)
        binding.rbPopup.isChecked = popupEnabled
        trashEnabled = sharedPref.getBoolean("setting_trash", false)
        binding.trashSwitch.isChecked = trashEnabled

        // Fall back to the default language when the saved one is not supported
        val savedCode = LanguageUtil.getSavedLanguage(requireContext()).toString()
        // An unsupported code becomes "", which no language model has, so the label is left empty.
        val languageCode = savedCode.takeIf { LanguageUtil.getSupportedLanguageCodes().contains(it) } ?: ""

        binding.tvLanguage.text = LanguageUtil.getLanguageModels()
            .firstOrNull { languageCode == it.languageCode }
            ?.name

        binding.tvVersion.text = "${getString(R.string.text_version)}: 1.0.8"

        binding.llPopup.setOnClickListener { togglePopup() }
        binding.llBack.setOnClickListener { ClickHandler.onBackClicked(this) }
        binding.llLibrary.setOnClickListener { ClickDispatcher.handleLibraryRedirect(this) }
        binding.llLanguage.setOnClickListener { ClickDispatcher.handleLanguageButtonClick(this) }
        binding.llTrash.setOnClickListener { ClickDispatcher.handleTrashVisibility(this) }
        binding.llRateUs.setOnClickListener { ClickDispatcher.handleRateUsClick(this) }
        binding.llAppUpdate.setOnClickListener { ClickDispatcher.handleAppUpdateClick(this) }
        binding.llResetApp.setOnClickListener { ClickDispatcher.handleResetAppClick(this) }
        // Clicking the button itself re-applies popupEnabled, which undoes the check state the
        // click toggled, so only the row click through togglePopup changes the setting.
        binding.rbPopup.setOnClickListener { binding.rbPopup.isChecked = popupEnabled }
        binding.llPrivacyPolicy.setOnClickListener { ClickDispatcher.handlePrivacyPolicyScreen() }
        binding.llResetDefault.setOnClickListener { ClickDispatcher.handleResetToDefault(this) }
        binding.llShareApp.setOnClickListener { ClickDispatcher.handleShareApp(requireContext()) }
        binding.llFaq.setOnClickListener(ClickDispatcher(this, 3))
        binding.llAudio.setOnClickListener { intentLauncher.launch(Intent(requireContext(), AudioSettingActivity::class.java)) }
        // Both dialogs are constructed here with a callback that holds this fragment; this line
        // does nothing else with them.
        binding.llVideo.setOnClickListener { SettingsDialog(requireContext(), VideoQualityCallback(this)) }
        binding.llVideoSegment.setOnClickListener { VideoSegmentDialog(requireContext(), SegmentCallback(this)) }
        binding.llOrientation.setOnClickListener { showSettingPicker(getString(R.string.tv_setting_orientation), "setting_orientation", binding.tvOrientation, orientationOptions) }
        binding.llRecordingMode.setOnClickListener { showSettingPicker(getString(R.string.tv_setting_recording_mode), "setting_recording_mode", binding.tvRecordingMode, recordingModeOptions) }
        binding.llCountdown.setOnClickListener { showSettingPicker(getString(R.string.tv_setting_countdown), "setting_countdown", binding.tvCountdown, countdownOptions) }
    }

    /**
     * Holds a single option, so a stored "setting_recording_mode" must be 0 for the index lookup
     * to succeed.
     */
    fun setupRecordingMode() {
        recordingModeOptions = arrayListOf(
            OptionItem(getString(R.string.tv_setting_normal_mode), false, 0),
        )
        recordingModeIndex = sharedPref.getInt("setting_recording_mode", 0)
        recordingModeOptions[recordingModeIndex].isSelected = true
        binding.tvRecordingMode.text = recordingModeOptions[recordingModeIndex].name
    }

    /**
     * Four options with a default index of 1, so when nothing is stored, "3s" is marked and shown;
     * a stored index must lie in 0 to 3.
     */
    fun setupCountdown() {
        countdownOptions = arrayListOf(
            OptionItem("0s", false, 0),
            OptionItem("3s", false, 0),
            OptionItem("5s", false, 0),
            OptionItem("10s", false, 0)
        )
        countdownIndex = sharedPref.getInt("setting_countdown", 1)
        countdownOptions[countdownIndex].isSelected = true
        binding.tvCountdown.text = countdownOptions[countdownIndex].name
    }

    /**
     * Hands the list to QualityPickerDialog with a lambda that stores the picked index under key
     * and shows that item's name; for example, picking 2 for countdown stores 2 under
     * "setting_countdown" and shows "5s". The lambda changes neither isSelected nor the fragment's
     * index fields.
     */
    fun showSettingPicker(
        title: String,
        key: String,
        textViewValue: TextView,
        settings: ArrayList<OptionItem>
    ) {
        QualityPickerDialog(
            requireContext(),
            title,
            settings,
        ) { selectedIndex ->
            sharedPref.putInt(key, selectedIndex)
            textViewValue.text = settings[selectedIndex].name
        }
    }

    /**
     * Flips the flag, syncs the radio button, and persists the value; for example, true becomes
     * false and false is written under "setting_popup".
     */
    fun togglePopup() {
        popupEnabled = !popupEnabled
        binding.rbPopup.isChecked = popupEnabled
        sharedPref.putBoolean("setting_popup", popupEnabled)
    }
}
