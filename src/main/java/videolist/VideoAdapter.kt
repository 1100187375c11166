/*
 * Entries are told apart by their type at each position, so the list's order alone places headers
 * among the videos. Every row action goes to the ShareItem listener. Rename and compress reach
 * defaults that do nothing unless the listener overrides them.
 */
package videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListRowBinding
import app.locale.TimeUtil
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import filepicker.DateItem
import itemoptions.ItemOptionsDialog
import listener.ShareItem
import storage.StorageInfo
import java.io.File

/**
 * The video tab's rows: a date header per day and one row per video. A tap plays the video; edit and
 * compress are buttons of the row, and "more" offers share, rename and delete.
 */
class VideoAdapter(private val context: Context, list: ArrayList<Any>, val listener: ShareItem) :
    BaseListAdapter<Any>(list) {

    private class DateViewHolder(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * Looks up its six views once at creation, so binding only sets them.
     */
    private class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.video_thumb)
        val name: TextView = view.findViewById(R.id.video_name)
        val info: TextView = view.findViewById(R.id.video_info)
        val more: View = view.findViewById(R.id.video_more)
        val edit: View = view.findViewById(R.id.video_edit)
        val compress: View = view.findViewById(R.id.video_compress)
    }

    fun setData(items: ArrayList<Any>) = setItems(items)

    override fun getItemCount(): Int = list.size

    /**
     * Any entry that is not a DateItem is treated as a video row.
     */
    override fun getItemViewType(position: Int): Int =
        if (list[position] is DateItem) DATE_VIEW_TYPE else FILE_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == DATE_VIEW_TYPE) DateViewHolder(ListRowBinding.inflate(inflater, parent))
        else VideoViewHolder(inflater.inflate(R.layout.item_video_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            // The stored label goes through getRelativeDateLabel, which turns today's and
            // yesterday's dates into "Today" and "Yesterday" and keeps other dates as they are.
            holder.binding.label.text = TimeUtil.getRelativeDateLabel(context, (list[position] as DateItem).label)
            return
        }
        // The casts fail with ClassCastException for any entry that is neither a DateItem nor a
        // FilePickerItem.
        val item = list[position] as FilePickerItem
        holder as VideoViewHolder
        Glide.with(context).load(item.path).centerCrop().placeholder(R.drawable.ic_placeholder_video).into(holder.thumb)
        holder.name.text = File(item.path).name
        // Duration is in milliseconds and size in bytes: 65000 and 30,000,000 show "01:05 · 28.61
        // MB".
        holder.info.text = "${TimeUtil.formatDuration(item.duration)} · ${StorageInfo.formatSize(item.size)}"
        // Listeners are reset on every bind and capture this item, so a recycled row acts on the
        // video it now shows.
        holder.itemView.setOnClickListener { listener.openItem(item) }
        holder.more.setOnClickListener { showOptions(item) }
        holder.edit.setOnClickListener { listener.onEditItem(item) }
        holder.compress.setOnClickListener { listener.compressVideo(item) }
    }

    /**
     * Builds a new dialog on each tap; its three actions map in order to share, rename and the
     * delete request.
     */
    private fun showOptions(item: FilePickerItem) {
        ItemOptionsDialog(context, item, object : ItemOptionsDialog.Callback {
            override fun onPrimaryAction(item: FilePickerItem) = listener.shareItem(item)
            override fun onSecondaryAction(item: FilePickerItem) = listener.showRenameDialog(item)
            override fun onTertiaryAction(item: FilePickerItem) = listener.onDeleteRequest(item)
        }).show()
    }
}
