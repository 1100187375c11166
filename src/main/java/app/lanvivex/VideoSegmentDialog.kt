/*
 * Bottom sheet with a slider that opens at the stored segment size, or 2 when none is stored.
 * Tapping the label text passes the slider's value as a whole number to the callback and closes
 * the sheet.
 */
package app.lanvivex

import android.content.Context
import app.binding.SliderRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class VideoSegmentDialog(
    context: Context,
    private val onSegmentSelected: (value: Int) -> Unit,
) : BottomSheetDialog(context, 2132083367) {

    private lateinit var binding: SliderRowBinding

    init {
        binding = SliderRowBinding.inflate(layoutInflater)
        val prefs = context.getSharedPreferences("screen_recorder_prefs", Context.MODE_PRIVATE)
        val savedSegment = if (prefs.contains("setting_video_segment"))
            prefs.getInt("setting_video_segment", DEFAULT_SEGMENT)
        else DEFAULT_SEGMENT

        setCancelable(true)
        setContentView(binding.root)
        binding.slider.value = savedSegment.toFloat()
        show()

        binding.labelText.setOnClickListener {
            // toInt truncates, so a slider value of 2.7 would be reported as 2.
            val current = binding.slider.value.toInt()
            onSegmentSelected(current)
            dismiss()
        }
    }

    companion object {
        private const val DEFAULT_SEGMENT = 2
    }
}
