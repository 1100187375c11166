package app.lanvivex

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.binding.TitledListBinding
import app.model.OptionItem
import options.QualityListener
import options.QualityViewHolder

class QualityPickerDialog(
    context: Context,
    itemTitle: String,
    private val settings: ArrayList<OptionItem>,
    private val onSelected: (settingValue: Int) -> Unit
) : AlertDialog(context, 2132083366), QualityListener {
    /**
     * Starts at the item already flagged selected (0 if none), so confirming without a tap keeps
     * the current choice.
     */
    private var selectedIndex: Int = settings.indexOfFirst { it.selected }.coerceAtLeast(DEFAULT_POSITION)

    /** The item flagged on opening; closing the picker without OK flags it again (none if -1). */
    private val initialIndex: Int = settings.indexOfFirst { it.selected }
    private lateinit var binding: TitledListBinding

    init {
        binding = TitledListBinding.inflate(layoutInflater)
        setView(binding.root)
        setOnCancelListener { settings.forEachIndexed { index, item -> item.selected = index == initialIndex } }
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
    override fun onQualitySelected(position: Int, holder: QualityViewHolder?) {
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
