/*
 * Shows each picker item as a photo thumbnail in a RecyclerView, backed by the list held in
 * BaseListAdapter. getItemViewType fixes the view type at 0, so onCreateViewHolder builds a
 * PhotoViewHolder. onBindViewHolder then loads that item's path into the photo view through Glide
 * and sends taps on the photo to the FilePickerContract listener.
 */
package app.imageviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonRowBinding
import app.binding.PhotoItemBinding
import base.BaseListAdapter
import base.FooterHolder
import base.ProgressHolder
import com.bumptech.glide.Glide
import com.ralrito.xrecord.screenrecorder.R
import contract.FilePickerContract
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

class ImageViewerAdapter(private val context: Context, list: ArrayList<FilePickerItem>, private val listener: FilePickerContract) : BaseListAdapter<FilePickerItem>(list) {

  // Every row is a photo.
  override fun getItemViewType(position: Int): Int {
    // Because this returns 0 for every position, onCreateViewHolder takes its PhotoViewHolder
    // branch for each row.
    return 0
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is PhotoViewHolder) {
      // Taken once per bind, so the click listener below reports the item that was bound at this
      // position.
      val item = list[position]

      // Glide shows the placeholder drawable until the image at item.path has loaded, then scales
      // it with fitCenter.
      Glide
        .with(context)
        .load(item.path)
        .fitCenter()
        .placeholder(R.drawable.ic_placeholder_image)
        .into(holder.binding.photo)

      holder.binding.photo.setOnClickListener {
        listener.onItemSelected(item)
      }

    }else if (holder is ProgressHolder) {
      // nothing to bind
    }else if (holder is FooterHolder) {
      holder.binding.progressBar.visibility = if (hideFooter) View.GONE else View.VISIBLE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(context)

    return if (viewType == 0) {
      PhotoViewHolder(PhotoItemBinding.inflate(inflater, parent, false))
    } else {
      ProgressHolder(ButtonRowBinding.inflate(inflater, parent))
    }
  }

  class PhotoViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

}
