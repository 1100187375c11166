/*
 * Shows each LanguageModel of the shared list as a row and keeps the selection in the models
 * themselves. A tap clears selected on every model, sets it on the tapped one, redraws all rows
 * and then reports the model to the LanguageView, so afterwards only that model is selected. The
 * list is changed in place, so its owner sees the new flags.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel

/**
 * Rows of flag, name and a mark on the selected language. A tap moves the mark to that row and
 * tells the view.
 */
class LanguageAdapter(private val view: LanguageView, private val list: ArrayList<LanguageModel>) :
    RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    class LanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flag: ImageView = itemView.findViewById(R.id.img_flag)
        val name: TextView = itemView.findViewById(R.id.tv_language)
        val mark: RadioButton = itemView.findViewById(R.id.rb_language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val model = list[position]
        holder.flag.setImageResource(model.flag)
        holder.name.text = model.name
        holder.mark.isChecked = model.selected
        // The listener closes over the model bound to this row, so each tap acts on that model and
        // not on a position looked up later.
        holder.itemView.setOnClickListener {
            list.forEach { it.selected = false }
            model.selected = true
            notifyDataSetChanged()
            view.selectLanguage(model)
        }
    }
}
