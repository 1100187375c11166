/*
 * Adapter over the caller's own list, not a copy, so the caller must notify it after changing the
 * list. Each row shows the file's thumbnail via Glide and the item's position number, and sends
 * taps on the thumbnail or the remove control to the FilePickerContract.
 */
package app.filepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import picker.FilePickerContract

/** The multi-file picker's strip of chosen files, in the order chosen, each with its number. */
class FilePickerAdapter(
    private val context: Context,
    private val items: ArrayList<FilePickerItem>,
    private val listener: FilePickerContract
) : RecyclerView.Adapter<FilePickerAdapter.SelectedViewHolder>() {

    class SelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.selected_thumb)
        val order: TextView = view.findViewById(R.id.selected_order)
        val remove: View = view.findViewById(R.id.selected_remove)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picker_selected, parent, false))

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.path).into(holder.thumb)
        // Shows item.position rather than the adapter position, so the numbers change only when
        // the items' own values change.
        holder.order.text = item.position.toString()
        // Set on every bind so a recycled holder reports the item now shown, not an earlier one.
        holder.thumb.setOnClickListener { listener.onItemClicked(item) }
        holder.remove.setOnClickListener { listener.onItemRemoved(item) }
    }
}
