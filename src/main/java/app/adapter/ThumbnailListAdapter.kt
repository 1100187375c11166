/*
 * Shows video clips as thumbnails with their length, using one layout for unselected clips and
 * another for selected ones. Both row types load the image from filePath with Glide,
 * centre-cropped, and put the span from startFrom to endAt into their text view. A tap anywhere on
 * a row passes that row's position to onItemClick. The row type follows each item's selected flag,
 * which this adapter reads but never changes, so the layout switches only after the caller updates
 * the flag and the row is rebound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import app.binding.AvatarCaptionBinding
import app.binding.AvatarNameBinding
import app.binding.ButtonRowBinding
import app.locale.TimeUtil
import com.google.android.material.imageview.ShapeableImageView
import video.model.EditVideoItem

class ThumbnailListAdapter(
    val context: Context,
    list: ArrayList<EditVideoItem>,
    onItemClick: (Int) -> Unit,
)  : BaseListAdapter<EditVideoItem>(list){

    /**
     * Called with the position the tapped row had when it was bound.
     */
    val onItemClick : (Int) -> Unit

    init {
        this.onItemClick=onItemClick
    }

    override fun getItemCount() = list.size
    /**
     * Type 1 (selected layout) for items with selected set, type 0 for the rest; for example, if
     * only item 0 is selected, the types are 1, 0, 0.
     */
    override fun getItemViewType(position: Int) = when {
        list[position].selected -> 1
        else -> 0
    }

    class ThumbnailHolder(val binding: AvatarCaptionBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    class SelectedThumbnailHolder(val binding: AvatarNameBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ThumbnailHolder -> {
                val item=list[position]

                // Because into targets the row's ImageView, a new request replaces any load still
                // pending from the row's previous item.
                com.bumptech.glide.Glide.with(context)
                    .load(item.filePath)
                    .centerCrop()
                    .placeholder(2131231263)
                    .into(holder.binding.avatarImage)


                // The caption shows endAt minus startFrom; for example, startFrom 1000 and endAt
                // 4200 pass 3200 to the formatter.
                holder.binding.captionText.text="${TimeUtil.formatDurationWithTenths(item.endAt-item.startFrom)}"
                // The listener is set on the whole row view, so taps on the image or the caption
                // both report this position.
                holder.itemView.setOnClickListener {onItemClick.invoke(position)}


            }
            // Binds the same data as the unselected row, but into nameText of the type 1 layout.
            holder is SelectedThumbnailHolder -> {

                val item=list[position]

                com.bumptech.glide.Glide.with(context)
                    .load(item.filePath)
                    .centerCrop()
                    .placeholder(2131231263)
                    .into(holder.binding.avatarImage)


                holder.binding.nameText.text="${TimeUtil.formatDurationWithTenths(item.endAt-item.startFrom)}"
                holder.itemView.setOnClickListener {onItemClick.invoke(position)}


            }
            holder is ProgressHolder -> {

            }
            holder is FooterHolder -> {
                // The footer's progress bar stays VISIBLE unless the base adapter's hideFooter is
                // set, which turns it GONE.
                holder.binding.progressBar.visibility = if (!hideFooter) View.VISIBLE else View.GONE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Rows are bound by id; the first missing view is reported
        when(viewType){
            0->{
                val view = layoutInflater.inflate(2131558599, parent, false)
                // missingId starts as the text view's id, the last lookup, so a missing caption is
                // reported even though only the avatar failure reassigns it.
                var missingId = 2131362889
                val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362394)
                if (avatarImage != null) {
                    val captionText = ViewBindings.findChildViewById<TextView>(view, 2131362889)
                    if (captionText != null) {
                        val  binding = AvatarCaptionBinding(view as ConstraintLayout, avatarImage, captionText)
                        return ThumbnailHolder(binding)
                    }
                } else {
                    missingId = 2131362394
                }
                // Reached only when a required view was not found; the message gives its resource
                // name.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1->{
                // The selected layout looks up the same ids as the unselected one, so both layouts
                // must contain views with those ids.
                val view = layoutInflater.inflate(2131558600, parent, false)
                var missingId = 2131362889
                val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362394)
                if (avatarImage != null) {
                    val nameText = ViewBindings.findChildViewById<TextView>(view, 2131362889)
                    if (nameText != null) {
                        val  binding = AvatarNameBinding(view as ConstraintLayout, avatarImage, nameText)
                        return SelectedThumbnailHolder(binding)
                    }
                } else {
                    missingId = 2131362394
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            else->{
                // Any view type other than 0 or 1 falls through to a ProgressHolder, which is left
                // unbound.
                val  binding = ButtonRowBinding.inflate(layoutInflater,parent)
                return ProgressHolder(binding)

            }
        }
    }
}
