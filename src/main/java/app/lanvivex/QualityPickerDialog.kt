package app.lanvivex

import android.content.Context
import androidx.appcompat.app.e_2
import app.binding.TitledListBinding

class QualityPickerDialog(
    context: Context,
    itemTitle: String,
    private val settings: ArrayList<OptionItem>,
    private val onSelected: (settingValue: Int) -> Unit
) : e_2(context, 2132083366), QualityListener {
    /**
     * Starts at 0 whatever item is already flagged selected, so confirming without a tap reports
     * position 0.
     */
    private var selectedIndex: Int = DEFAULT_POSITION
    private lateinit var binding: TitledListBinding

    init {
        binding = TitledListBinding.inflate(layoutInflater)
        c(binding.root)
        binding.subtitleText.setText(itemTitle)
        refreshAdapter()
        show()
        binding.titleText.setOnClickListener { v ->
            onSelected(selectedIndex)
            dismiss()
        }
    }

    /**
     * Clears every flag first so exactly one item stays selected; position must be a valid index.
     */
    override fun onItemSelected(position: Int, holder: QualityViewHolder?) {
        selectedIndex = position
        for (item in settings) {
            item.selected = false
        }
        settings[position].selected = true
        refreshAdapter()
    }

    /**
     * Builds a new adapter on each call instead of notifying the old one.
     */
    fun refreshAdapter() {
        binding.recyclerView.adapter = QualityAdapter(context, settings, this)
    }

    companion object {

        private val DEFAULT_POSITION: Int = 0
    }
}
