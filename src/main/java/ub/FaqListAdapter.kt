/*
 * Inflates item_faq rows and wraps each in an IconLabelRowBinding found by id. Binding sets only
 * the question text, so the row never shows the answer. A tap passes the whole FAQModel to the
 * listener.
 */
package ub

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.IconLabelRowBinding
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.faq.FAQModel

/**
 * Rows of the FAQ list, one question each; a tap hands the question to the listener.
 */
class FaqListAdapter(val listener: FaqItemListener, val list: ArrayList<FAQModel>) :
    RecyclerView.Adapter<FaqListAdapter.FaqViewHolder>() {

    class FaqViewHolder(val binding: IconLabelRowBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        // The !! means a layout lacking img_icon or tv_label fails here with a
        // NullPointerException, at row creation rather than at bind.
        val binding = IconLabelRowBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<ImageView>(view, R.id.img_icon)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_label)!!
        )
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = list[position]
        holder.binding.labelText.text = item.question
        // The click captures this bind's item, so a recycled row reports the question it now
        // shows; list changes need the adapter notified.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }
}
