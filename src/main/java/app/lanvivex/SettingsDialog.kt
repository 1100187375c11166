/*
 * Shows a bottom sheet of recording settings: resolution, quality, frame rate, encoder and output
 * format. The init block loads each setting from PreferenceStore, builds its option list, marks
 * the saved entry and shows its label, then shows the dialog, so constructing the dialog is enough
 * to display it. Tapping a row opens a QualityPickerDialog over that row's list. The pick callback
 * updates the row's text, saves the choice at once and sends a summary to summaryListener.
 */
package app.lanvivex

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.R
import app.binding.SettingsBinding
import config.Constants
import app.model.OptionItem
import app.prefs.PreferenceStore
import carbon.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * summaryListener gets the resolution, quality and frame-rate labels joined with ", " after every
 * pick, for example "Default, 8Mbps, 60FPS".
 */
class SettingsDialog(context: Context, val summaryListener: (String) -> Unit) : BottomSheetDialog(context, R.style.ThemeOverlay_Rec_Dialog) {

    /**
     * Chooses which field and which preference key a pick in showPicker writes.
     */
    enum class SettingType { RESOLUTION, QUALITY, FPS, ENCODER, OUTPUT_FORMAT }

    val prefs = PreferenceStore(context)
    /**
     * Filled in init with the default entry plus every value from Constants.resolutions that fits
     * the screen; each item carries its own number as value.
     */
    var resolutions = ArrayList<OptionItem>()
    /**
     * This list and the three below give every item the value DEFAULT_VALUE, so only an item's
     * position identifies the choice.
     */
    var qualities = ArrayList<OptionItem>()
    var frameRates = ArrayList<OptionItem>()
    var encoders = ArrayList<OptionItem>()
    var outputFormats = ArrayList<OptionItem>()

    lateinit var binding: SettingsBinding
    /**
     * resolution holds a value from Constants.resolutions or DEFAULT_VALUE, while the other four
     * fields hold positions in their lists.
     */
    var resolution = DEFAULT_VALUE
    var quality = DEFAULT_VALUE
    var fps = DEFAULT_VALUE
    var encoder = DEFAULT_VALUE
    var outputFormat = DEFAULT_VALUE

    companion object {
        /**
         * Zero serves both as the index of the "Default"/"Auto" entry and as resolution's marker
         * for no fixed value.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        val rootView = layoutInflater.inflate(R.layout.dialog_settings, null, false)

        // Fails on the first view of the layout that cannot be found
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Arguments are positional and must follow SettingsBinding's constructor order. The root
        // is cast to the platform LinearLayout, while the rows are looked up as carbon
        // LinearLayouts.
        binding = SettingsBinding(
            rootView as android.widget.LinearLayout,
            requireView<LinearLayout>(R.id.layout_output_format),
            requireView<LinearLayout>(R.id.layout_encoder),
            requireView<LinearLayout>(R.id.layout_close),
            requireView<LinearLayout>(R.id.layout_fps),
            requireView<LinearLayout>(R.id.layout_quality),
            requireView<TextView>(R.id.tv_encoder_value),
            requireView<TextView>(R.id.tv_fps_value),
            requireView<TextView>(R.id.tv_output_format_value),
            requireView<TextView>(R.id.tv_quality_value),
            requireView<TextView>(R.id.tv_resolution_value),
            requireView<TextView>(R.id.tv_resolution),
        )

        setCancelable(true)
        setContentView(binding.root)

        resolution = prefs.getInt("setting_resolution", DEFAULT_VALUE)

        // The shorter screen side limits the offered resolutions. For 1080x2400, in either
        // orientation, minScreenResolution ends up as 1080.
        val display = this.context.resources.displayMetrics
        var minScreenResolution = display.widthPixels
        val screenHeight = display.heightPixels

        if (minScreenResolution >= screenHeight) {
            minScreenResolution = screenHeight
        }

        resolutions.clear()
        resolutions.add(OptionItem(this.context.getString(R.string.tv_setting_default), resolution == DEFAULT_VALUE, DEFAULT_VALUE))

        // Only offer resolutions that fit the shorter side of the screen
        for (value in Constants.resolutions) {
            // On a 1080-pixel shorter side, values up to 1080 are offered and larger ones are
            // skipped.
            if (minScreenResolution >= value) {
                resolutions.add(OptionItem("${value}P", value == resolution, value))
            }
        }

        // The label comes from the saved number itself. A saved value that the filter dropped is
        // still shown, but no list item is marked selected.
        if (resolution == DEFAULT_VALUE) {
            binding.tvResolutionValue.setText(this.context.getString(R.string.tv_setting_default))
        } else {
            binding.tvResolutionValue.setText(resolution.toString() + "P")
        }

        qualities = arrayListOf(
            OptionItem(this.context.getString(R.string.tv_setting_auto), false, DEFAULT_VALUE),
            OptionItem("16Mbps", false, DEFAULT_VALUE),
            OptionItem("14Mbps", false, DEFAULT_VALUE),
            OptionItem("12Mbps", false, DEFAULT_VALUE),
            OptionItem("10Mbps", false, DEFAULT_VALUE),
            OptionItem("8Mbps", false, DEFAULT_VALUE),
            OptionItem("6Mbps", false, DEFAULT_VALUE),
            OptionItem("4Mbps", false, DEFAULT_VALUE),
            OptionItem("2Mbps", false, DEFAULT_VALUE),
            OptionItem("1Mbps", false, DEFAULT_VALUE),
        )

        quality = prefs.getInt("setting_quality", DEFAULT_VALUE)
        // The saved index is used directly, so it must lie within 0..9 or the lookup throws.
        qualities[quality].selected = true
        binding.tvQualityValue.text = qualities[quality].label

        frameRates = arrayListOf(
            OptionItem(this.context.getString(R.string.tv_setting_default), false, DEFAULT_VALUE),
            OptionItem("120FPS", false, DEFAULT_VALUE),
            OptionItem("90FPS", false, DEFAULT_VALUE),
            OptionItem("60FPS", false, DEFAULT_VALUE),
            OptionItem("30FPS", false, DEFAULT_VALUE),
            OptionItem("24FPS", false, DEFAULT_VALUE),
        )

        fps = prefs.getInt("setting_fps", DEFAULT_VALUE)
        // The stored fps must be a valid index into these six entries (0..5).
        frameRates[fps].selected = true
        binding.tvFpsValue.text = frameRates[fps].label

        encoders = arrayListOf(
            OptionItem(this.context.getString(R.string.tv_setting_default), false, DEFAULT_VALUE),
            OptionItem("H263", false, DEFAULT_VALUE),
            OptionItem("H264", false, DEFAULT_VALUE),
            OptionItem("MPEG_4_SP", false, DEFAULT_VALUE),
            OptionItem("VP8", false, DEFAULT_VALUE),
            OptionItem("HEVC", false, DEFAULT_VALUE),
        )

        encoder = prefs.getInt("setting_encoder", DEFAULT_VALUE)
        // The stored encoder must be a valid index into these six entries (0..5).
        encoders[encoder].selected = true
        binding.tvEncoderValue.text = encoders[encoder].label

        outputFormats = arrayListOf(
            OptionItem(this.context.getString(R.string.tv_setting_default), false, DEFAULT_VALUE),
            OptionItem("THREE_GPP", false, DEFAULT_VALUE),
            OptionItem("MPEG_4", false, DEFAULT_VALUE),
            OptionItem("AMR_NB", false, DEFAULT_VALUE),
            OptionItem("AMR_WB", false, DEFAULT_VALUE),
        )

        outputFormat = prefs.getInt("setting_output_format", DEFAULT_VALUE)
        // The stored output format must be a valid index into these five entries (0..4).
        outputFormats[outputFormat].selected = true
        binding.tvOutputFormatValue.text = outputFormats[outputFormat].label

        show()

        // The resolution row listens on its title TextView, while the other rows listen on their
        // whole layout.
        binding.tvResolution.setOnClickListener { showPicker(context.getString(R.string.resolution), binding.tvResolutionValue, resolutions, SettingType.RESOLUTION) }
        binding.layoutQuality.setOnClickListener { showPicker(context.getString(R.string.quality), binding.tvQualityValue, qualities, SettingType.QUALITY) }
        binding.layoutFps.setOnClickListener { showPicker(context.getString(R.string.frame_rate), binding.tvFpsValue, frameRates, SettingType.FPS) }
        binding.layoutEncoder.setOnClickListener { showPicker(context.getString(R.string.encoder), binding.tvEncoderValue, encoders, SettingType.ENCODER) }
        binding.layoutOutputFormat.setOnClickListener { showPicker(context.getString(R.string.output_format), binding.tvOutputFormatValue, outputFormats, SettingType.OUTPUT_FORMAT) }

        // Each pick is saved as soon as it is made, so closing needs no save step.
        binding.layoutClose.setOnClickListener { cancel() }
    }

    /**
     * The picker gets the same list the dialog holds, and its callback receives a position in that
     * list. The row text is set from that item before the matching field and preference are
     * updated.
     */
    fun showPicker(title: String, view: TextView, list: ArrayList<OptionItem>, type: SettingType) {
        QualityPickerDialog(context, title, list, { pos ->
            view.text = list[pos].label
            when (type) {
                SettingType.RESOLUTION -> {
                    // The filtered list's positions change with screen size, so the item's value
                    // is stored instead of pos. Picking "1080P" saves 1080.
                    resolution = resolutions[pos].value
                    prefs.putInt("setting_resolution", resolution)
                }

                SettingType.QUALITY -> {
                    // For quality and the settings below, the position itself is saved, so
                    // reordering these lists would change what saved numbers mean.
                    quality = pos
                    prefs.putInt("setting_quality", quality)
                }

                SettingType.FPS -> {
                    fps = pos
                    prefs.putInt("setting_fps", fps)
                }

                SettingType.ENCODER -> {
                    encoder = pos
                    prefs.putInt("setting_encoder", encoder)
                }

                SettingType.OUTPUT_FORMAT -> {
                    outputFormat = pos
                    prefs.putInt("setting_output_format", outputFormat)
                }
            }

            // Only three labels go into the summary. Picking an encoder or output format still
            // calls the listener, but with the same text as before.
            summaryListener.invoke(binding.tvResolutionValue.text.toString() + ", " + binding.tvQualityValue.text.toString() + ", " + binding.tvFpsValue.text.toString())
        })
    }
}
