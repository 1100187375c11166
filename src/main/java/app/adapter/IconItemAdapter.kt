/*
 * Shows VideoFeatureItem entries as icon-and-label cells in a RecyclerView and reports taps
 * through the given ItemClickListener. BaseListAdapter supplies the list and the hideFooter flag.
 * onCreateViewHolder builds the cell binding by hand, checking each child view, and
 * onBindViewHolder fills the cell from the item at each position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import app.binding.ImageLabelBinding
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import listener.ItemClickListener
import video.model.VideoFeatureItem
import java.util.ArrayList

class IconItemAdapter(
    val context: Context, list: ArrayList<VideoFeatureItem>,
    val listener: ItemClickListener
) : BaseListAdapter<VideoFeatureItem>(list) {

    /**
     * Holds the binding whose image and text views onBindViewHolder fills for each item.
     */
    class IconViewHolder(val binding: ImageLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every position reports type 0, so onCreateViewHolder always builds an IconViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IconViewHolder) {
            val item = list[position]
            holder.binding.img.setImageResource(item.icon)
            holder.binding.text.setText(item.title)
            // The click listener is rebuilt on each bind, so it carries the position this holder
            // is bound to now rather than one from an earlier bind.
            holder.itemView.setOnClickListener(PositionClickListener(this, position))
        } else if (holder !is ProgressHolder && holder is FooterHolder) {
            holder.binding.progressBar.visibility = if (hideFooter) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == 0) {
            val view = inflater.inflate(2131558613, parent, false)
            // missingId follows the view being looked up, so the exception below names whichever
            // child was not found first: the image, or the text when the image exists.
            var missingId = 2131362378
            val img = ViewBindings.findChildViewById<ImageView>(view, 2131362378)
            if (img != null) {
                missingId = 2131362928
                val text = ViewBindings.findChildViewById<TextView>(view, 2131362928)
                if (text != null) {
                    return IconViewHolder(ImageLabelBinding(view as ConstraintLayout, img, text))
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return ProgressHolder(ButtonRowBinding.inflate(inflater, parent))
    }


}
