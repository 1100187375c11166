/*
 * Shows a list of Bitmap objects in a RecyclerView, one image cell per entry. It builds on
 * BaseListAdapter, which holds the list and the hideFooter flag. onCreateViewHolder builds an
 * ImageViewHolder for view type 0 and a ProgressHolder for any other type. onBindViewHolder then
 * loads the bitmap at the bound position into the cell through Glide.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import app.binding.IconRowBinding
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

class BitmapAdapter(
    val context: Context, list: ArrayList<Bitmap>
) : BaseListAdapter<Bitmap>(list) {

    /**
     * Keeps the row binding so onBindViewHolder can reach the icon ImageView without looking it up
     * again.
     */
    class ImageViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every position reports type 0, so onCreateViewHolder always takes its image branch.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            val model = list[position]
            // Glide loads the Bitmap with disk caching off, crops it to fill the view and shows
            // the placeholder drawable until the load finishes. When a holder is reused, the new
            // request replaces the earlier one on the same ImageView.
            Glide.with(context)
                .asBitmap()
                .load(model)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .centerCrop()
                .placeholder(2131231262)
                .into(holder.binding.icon)

        } else if (holder !is ProgressHolder && holder is FooterHolder) {
            holder.binding.progressBar.visibility = if (hideFooter) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            val view = inflater.inflate(2131558605, parent, false)
            // The root is cast to LinearLayout and the icon child must exist. If it is missing,
            // the exception names the view by its resource name rather than a bare number.
            val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362368)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362368)
                )
            ImageViewHolder(IconRowBinding(view as LinearLayout, icon))
        } else ProgressHolder(ButtonRowBinding.inflate(inflater, parent))
    }


}
