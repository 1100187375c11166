/*
 * Shows video clips as rows with a thumbnail, loaded with Glide from each clip's file path, and a
 * label for the span from startFrom to endAt. Each item's selected flag picks the row layout.
 * Plain rows send taps and long presses to the ImageActionListener, while selected rows carry a
 * badge that asks the listener to delete the clip, but only while the list holds at least two
 * clips. onCreateViewHolder looks up each row's views by id and wraps them in binding objects. The
 * list and the hideFooter flag come from BaseListAdapter.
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
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import app.binding.AvatarBadgeBinding
import app.binding.AvatarLabelBinding
import app.binding.ButtonRowBinding
import app.listener.ImageActionListener
import app.locale.TimeUtil
import com.google.android.material.imageview.ShapeableImageView
import video.model.EditVideoItem

/**
 * The list handed to BaseListAdapter is the one every method here indexes by position, so its size
 * and order must match what the RecyclerView was last told about.
 */
class ImageListAdapter(
    val context: Context,
    list: ArrayList<EditVideoItem>,
    val listener: ImageActionListener,
)  : BaseListAdapter<EditVideoItem>(list){

    override fun getItemCount() = list.size
    /**
     * Selected items get type 1 (badge row) and all others type 0; for example, a list whose third
     * item alone is selected yields 0, 0, 1, 0. A changed selected flag only swaps the layout once
     * the RecyclerView is told the item changed.
     */
    override fun getItemViewType(position: Int) = when {
        list[position].selected -> 1
        else -> 0
    }

    class ImageHolder(val binding: AvatarLabelBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    class ImageBadgeHolder(val binding: AvatarBadgeBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ImageHolder -> {
                val item=list[position]

                // Calling into on the same ImageView replaces any earlier Glide request for it, so
                // a recycled row does not later show the previous clip's image.
                com.bumptech.glide.Glide.with(context)
                    .load(item.filePath)
                    .centerCrop()
                    .placeholder(2131231263)
                    .into(holder.binding.avatarImage)


                // The label gets the clip's length as endAt minus startFrom; for example,
                // startFrom 2000 and endAt 5500 pass 3500 to the formatter.
                holder.binding.labelText.text="${TimeUtil.formatDurationWithTenths(item.endAt-item.startFrom)}"
                holder.itemView.setOnClickListener {
                    // The listener receives the position captured when this row was bound.
                    listener.imageClick(position)
                }
                holder.itemView.setOnLongClickListener {
                    listener.imageLongClick(position)
                    // Returning true marks the long press as consumed, so the plain click listener
                    // does not also fire when the finger lifts.
                    true
                }


            }
            holder is ImageBadgeHolder -> {
                val item=list[position]

                com.bumptech.glide.Glide.with(context)
                    .load(item.filePath)
                    .centerCrop()
                    .placeholder(2131231263)
                    .into(holder.binding.avatarImage)

                holder.binding.labelText.text="${TimeUtil.formatDurationWithTenths(item.endAt-item.startFrom)}"
                // For example, with two or more clips, tapping the badge calls
                // deleteClick(position); with a single clip, the badge gets no listener and
                // tapping it does nothing.
                if(list.size>=2) {
                    holder.binding.badgeIcon.setOnClickListener {
                        listener.deleteClick(position)
                    }
                }
                // It also takes away the listener that a recycled row kept from an earlier bind.
                else holder.binding.badgeIcon.setOnClickListener(null)

            }
            holder is ProgressHolder -> {

            }
            holder is FooterHolder -> {
                // The footer's progress bar follows the base adapter's hideFooter flag: GONE when
                // it is set, VISIBLE otherwise.
                holder.binding.progressBar.visibility = if (!hideFooter) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Rows are bound by id; the first missing view is reported
        when(viewType){
            0->{
                val view = layoutInflater.inflate(2131558597, parent, false)
                // missingId starts as the label's id, the last lookup, so if the avatar is found
                // but the label is not, the throw reports the label without any further
                // assignment.
                var missingId = 2131362889
                val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362394)
                if (avatarImage != null) {
                    val labelText = ViewBindings.findChildViewById<TextView>(view, 2131362889)
                    if (labelText != null) {
                        val  binding = AvatarLabelBinding(view as ConstraintLayout, avatarImage, labelText)
                        return ImageHolder(binding)
                    }
                } else {
                    missingId = 2131362394
                }
                // The exception names the missing view by its resource name rather than its
                // numeric id.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1->{
                val view = layoutInflater.inflate(2131558598, parent, false)
                var missingId = 2131362889
                // This view is only checked for presence; it is not kept in the binding, yet its
                // absence still stops the row from being created.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362383) != null) {
                    val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362394)
                    if (avatarImage != null) {
                        val badgeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362888)
                        if (badgeIcon != null) {
                            val labelText = ViewBindings.findChildViewById<TextView>(view, 2131362889)
                            if (labelText != null) {
                                val  binding = AvatarBadgeBinding(view as ConstraintLayout, avatarImage, badgeIcon, labelText)
                                return ImageBadgeHolder(binding)
                            }
                        } else {
                            missingId = 2131362888
                        }
                    } else {
                        missingId = 2131362394
                    }
                } else {
                    missingId = 2131362383
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            else->{
                // Any view type other than 0 or 1 gets a ProgressHolder, which onBindViewHolder
                // leaves unbound.
                val  binding = ButtonRowBinding.inflate(layoutInflater,parent)
                return ProgressHolder(binding)

            }
        }
    }
}
