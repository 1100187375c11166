/*
 * Displays a grid mixing date headers and photo thumbnails from the list held by BaseListAdapter.
 * getItemViewType picks a view type from each entry's class, onCreateViewHolder builds that type's
 * holder, and onBindViewHolder fills it with a date label or a Glide thumbnail plus click
 * listener. removeItem edits the list and sends matching notify calls.
 */
package photo.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import app.binding.ImagePanelBinding
import app.binding.ListRowBinding
import app.locale.TimeUtil
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import filepicker.DateItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import listener.FilePickerContract

/**
 * Entries in list are expected to be DateItem or FilePickerItem; any other entry gets view type 0
 * and a ProgressHolder.
 */
class PhotoAdapter(
    private val context: Context,
    list: ArrayList<Any>,
    val listener: FilePickerContract
) :
    BaseListAdapter<Any>(list) {

    private class DateViewHolder constructor(val binding: ListRowBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    private class FileViewHolder constructor(val binding: ImagePanelBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /** Drops the picture of a deleted file, and its date header when it was that day's last. */
    fun removeItem(path: String) {
        /**
         * Only the first photo with this path is removed; a path not in the list returns with no
         * change.
         */
        val index = list.indexOfFirst { it is FilePickerItem && it.path == path }
        if (index < 0) return
        list.removeAt(index)
        /**
         * The header is dropped when the removed photo directly followed it and no photo follows
         * now. Example: [D1, a, D2, b] minus a leaves D1 before D2, so D1 goes too; minus b leaves
         * D2 last, getOrNull gives null, so D2 goes.
         */
        if (list.getOrNull(index - 1) is DateItem && list.getOrNull(index) !is FilePickerItem) {
            list.removeAt(index - 1)
            notifyItemRangeRemoved(index - 1, 2)
        } else {
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty() && !emptyMessage.isNullOrEmpty()) return PROGRESS_VIEW_TYPE
        return when {
            list[position] is FilePickerItem -> {
                FILE_VIEW_TYPE
            }

            list[position] is DateItem -> DATE_VIEW_TYPE
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is DateViewHolder -> {
                val dateItem = list[position] as DateItem
                holder.binding.label.text = TimeUtil.getRelativeDateLabel(
                    context,
                    dateItem.label
                )
            }

            holder is FileViewHolder -> {
                val fileItem = list[position] as FilePickerItem

                // The thumbnail loads from the file path, cropped to fill, with a placeholder
                // until loading ends.
                Glide.with(context)
                    .load(fileItem.path)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(holder.binding.imageView)

                // A new listener is set on each bind so a recycled view reports the item it now
                // shows.
                holder.itemView.setOnClickListener(ItemClickListener(this, fileItem))
            }

            holder is ProgressHolder -> {

            }

            holder is FooterHolder -> {
                holder.binding.progressBar.visibility = if (hideFooter) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATE_VIEW_TYPE -> DateViewHolder(ListRowBinding.inflate(LayoutInflater.from(context), parent))
            FILE_VIEW_TYPE -> {
                // attachToParent is false because RecyclerView attaches item views itself.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.image_panel, parent, false)
                // The binding is built by hand; a layout lacking the imageView id throws here,
                // naming the resource.
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
                    )
                // The cast requires image_panel's root to be a ConstraintLayout.
                FileViewHolder(
                    ImagePanelBinding(
                        view as ConstraintLayout,
                        imageView
                    )
                )
            }

            else -> ProgressHolder(ButtonRowBinding.inflate(LayoutInflater.from(context), parent))
        }
    }
}
