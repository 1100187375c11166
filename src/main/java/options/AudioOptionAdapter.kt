/*
 * Inflates item_audio_option rows and fills a RadioRowBinding for each from its child views. Each
 * row shows its option's icon and label, and its radio button mirrors the option's selected flag.
 * A tap anywhere on the row reports the row's current position and its holder through
 * QualityListener. The listener changes selected on the options and then has the rows rebound.
 */
package options

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RadioRowBinding
import carbon.widget.RelativeLayout
import com.ralrito.xrecord.screenrecorder.R

/**
 * Rows of the audio setting screen: icon, label and a radio button checked on the selected
 * option. A tap on a row reports its position to the listener.
 */
class AudioOptionAdapter(
    val context: Context,
    val list: ArrayList<AudioOption>,
    val listener: QualityListener
) : RecyclerView.Adapter<QualityViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_audio_option, parent, false)
        // The !! means a layout lacking any of the four ids fails here with a
        // NullPointerException, at row creation rather than at bind.
        val binding = RadioRowBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_icon)!!,
            ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_button)!!,
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_badge)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_label)!!
        )
        return QualityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        val item = list[position]
        // The cast holds because onCreateViewHolder only ever builds RadioRowBinding holders.
        val binding = holder.binding as RadioRowBinding
        binding.icon.setImageResource(item.iconRes)
        binding.label.text = item.label
        binding.radioButton.isChecked = item.selected
        // The radio button takes no taps itself, so the row's listener gets them and the check
        // changes only on rebind.
        binding.radioButton.isClickable = false
        // The position is read at tap time, not captured at bind, so it stays current after moves;
        // a row being removed gives NO_POSITION, −1.
        holder.itemView.setOnClickListener { listener.onQualitySelected(holder.bindingAdapterPosition, holder) }
    }
}
