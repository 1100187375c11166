/*
 * Turns a flat, date-ordered file list into grid rows with day headers and binds them to two view
 * types. rows derives the list of headers and files from items when first needed and caches it.
 * The item count, view types, span sizes and binding all read that same list, so a row position is
 * never a file index. The listener receives the FilePickerItem itself, and notifyFileChanged maps
 * a file index back to its row.
 */
package filepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListRowBinding
import app.locale.TimeUtil
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType

/**
 * A picker's grid of videos or pictures, grouped by day: a full-width date header (Today,
 * Yesterday or the date) above each day's files, newest first as they come. A chosen file shows
 * its order number (selectionOrder); a tap chooses or drops it, a long press opens it.
 */
open class FilePickerAdapter(
    private val context: Context,
    private val items: ArrayList<FilePickerItem>,
    private val fileType: FileType,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the owning screen; both calls receive the bound item, not a position.
     */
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

    private class DateViewHolder(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * Cache of rows; groupedCount starts at -1 so the first read builds the cache, even for an
     * empty list.
     */
    private var grouped: List<Any> = emptyList()
    private var groupedCount = -1

    /** The rows as shown: each day's DateItem followed by that day's files (rebuilt when the list is refilled). */
    val rows: List<Any>
        get() {
            // The cache is rebuilt whenever the file count differs from the count it was built
            // for.
            if (groupedCount != items.size) {
                val list = ArrayList<Any>()
                var day: String? = null
                for (item in items) {
                    val label = TimeUtil.formatDate(item.date)
                    // A header is added each time the label changes, so files must already be
                    // grouped by day: files from today, today and yesterday give header, file,
                    // file, header, file.
                    if (label != day) list += DateItem(label).also { day = label }
                    list += item
                }
                grouped = list
                groupedCount = items.size
            }
            return grouped
        }

    /** Redraws the file at [index] of the file list (its row is below the date headers before it). */
    fun notifyFileChanged(index: Int) {
        val item = items.getOrNull(index) ?: return
        // Compared by identity, so the exact object is found even if another item is equal: in
        // that five-row example, file index 2 is row 4.
        val row = rows.indexOfFirst { it === item }
        if (row >= 0) notifyItemChanged(row)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is DateItem) DATE_VIEW_TYPE else FILE_VIEW_TYPE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Spans are set only for a GridLayoutManager; other layout managers get no full-width
        // headers.
        val grid = recyclerView.layoutManager as? GridLayoutManager ?: return
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (rows.getOrNull(position) is DateItem) grid.spanCount else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == DATE_VIEW_TYPE) DateViewHolder(ListRowBinding.inflate(LayoutInflater.from(context), parent))
        else FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picker_file, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            holder.binding.label.text = TimeUtil.getRelativeDateLabel(context, (rows[position] as DateItem).label)
            return
        }
        // Every other view type is a file row, so this cast follows from getItemViewType.
        holder as FileViewHolder
        val item = rows[position] as FilePickerItem
        Glide.with(context).load(item.path)
            .placeholder(if (fileType == FileType.VIDEO) 2131231263 else 2131231262).into(holder.thumb)
        val isVideo = fileType == FileType.VIDEO
        holder.badge.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.duration.text = if (isVideo) TimeUtil.formatDuration(item.duration) else ""
        // A selectionOrder of 0 or less means the file is not chosen and hides the overlay; the
        // order text is set either way.
        holder.overlay.visibility = if (item.selectionOrder > 0) View.VISIBLE else View.GONE
        holder.order.text = item.selectionOrder.toString()
        // Listeners are set on every bind so that a recycled view reports the item now at its
        // position.
        holder.itemView.setOnClickListener { listener.toggleSelection(item) }
        holder.itemView.setOnLongClickListener { listener.openItem(item); true }
    }

    companion object {
        const val DATE_VIEW_TYPE = 0
        const val FILE_VIEW_TYPE = 1
    }
}
