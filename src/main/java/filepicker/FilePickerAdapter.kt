package filepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locale.TimeUtil
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType

/**
 * A picker's grid of videos or pictures. A chosen file shows its order number (selectionOrder);
 * a tap chooses or drops it, a long press opens it.
 */
open class FilePickerAdapter(
    private val context: Context,
    private val items: ArrayList<FilePickerItem>,
    private val fileType: FileType,
    private val listener: Listener
) : RecyclerView.Adapter<FilePickerAdapter.FileViewHolder>() {

    interface Listener {
        fun toggleSelection(item: FilePickerItem)
        fun openItem(item: FilePickerItem)
    }

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.picker_thumb)
        val badge: View = view.findViewById(R.id.picker_badge)
        val duration: TextView = view.findViewById(R.id.picker_duration)
        val overlay: View = view.findViewById(R.id.picker_overlay)
        val order: TextView = view.findViewById(R.id.picker_order)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picker_file, parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.path)
            .placeholder(if (fileType == FileType.VIDEO) 2131231263 else 2131231262).into(holder.thumb)
        val isVideo = fileType == FileType.VIDEO
        holder.badge.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.duration.text = if (isVideo) TimeUtil.formatDuration(item.duration) else ""
        holder.overlay.visibility = if (item.selectionOrder > 0) View.VISIBLE else View.GONE
        holder.order.text = item.selectionOrder.toString()
        holder.itemView.setOnClickListener { listener.toggleSelection(item) }
        holder.itemView.setOnLongClickListener { listener.openItem(item); true }
    }
}
