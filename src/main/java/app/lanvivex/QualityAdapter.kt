/*
 * Binds a list of OptionItem entries to radio-button rows in a RecyclerView. onCreateViewHolder
 * builds each row's binding by hand from the inflated layout, and onBindViewHolder copies the
 * label and checked state into it and wires the tap. This adapter never changes selected, so
 * moving the check to another row is up to the listener and whoever owns list.
 */
package app.lanvivex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RadioRowBinding2
import app.model.OptionItem
import com.ralrito.xrecord.screenrecorder.R
import options.QualityListener
import options.QualityViewHolder

/**
 * Rows of the option picker: one radio button per option, checked on the selected one. A tap on
 * a row reports its position to the listener.
 */
class QualityAdapter(
    val context: Context,
    val list: ArrayList<OptionItem>,
    val listener: QualityListener
) : RecyclerView.Adapter<QualityViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        // Inflated against parent without attaching, so the parent's layout params apply and the
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_quality_option, parent, false)
        // The root must be a LinearLayout and radio_button must exist; a layout without that child
        // fails with a NullPointerException here.
        val binding = RadioRowBinding2(
            view as LinearLayout,
            ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_button)!!
        )
        return QualityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        val item = list[position]
        // The cast holds because onCreateViewHolder only ever creates holders with a
        // RadioRowBinding2.
        val binding = holder.binding as RadioRowBinding2
        binding.radioButton.text = item.label
        binding.radioButton.isChecked = item.selected
        // The position is read at tap time rather than captured at bind time, so it stays right
        // after rows move; during removal it can be NO_POSITION (-1).
        binding.radioButton.setOnClickListener { listener.onQualitySelected(holder.bindingAdapterPosition, holder) }
    }
}
