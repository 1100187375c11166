/*
 * Applies each PhotoState from the view model to PhotoFragment's grid. Status 2 inserts one photo
 * at the top, under the first header when the dates match or under a new header, keeps imageItems
 * in grid order and scrolls up; status 3 replaces the whole list. Any other status, including idle
 * 1, changes nothing. Only notify calls follow the edits to fragment.items, so that list must be
 * the one the adapter shows.
 */
package photo.view

import android.util.Log
import app.locale.TimeUtil
import com.ralrito.xrecord.screenrecorder.view.photo.PhotoFragment
import filepicker.DateItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import utils.toGone
import utils.toVisible
import java.io.File

class PhotoStateHandler(private val fragment: PhotoFragment) :
    (PhotoState) -> Unit {
    override fun invoke(state: PhotoState) {
        when (state.status) {
            // a single newly added photo
            2 -> {
                val fileItem = state.data as FilePickerItem

                if (File(fileItem.path).exists()) {
                    if (fragment.items.size > 0) {
                        // The first entry must be a DateItem, or the cast throws; a matching date
                        // puts the photo right after that header.
                        if (TimeUtil.formatDate(fileItem.date) == (fragment.items[0] as DateItem).label) {
                            fragment.items.add(1, fileItem)
                            fragment.adapter.notifyItemInserted(1)
                        }else{
                            // Photo then header are both inserted at 0, leaving the header at 0
                            // and the photo at 1.
                            fragment.items.add(0,fileItem)
                            fragment.items.add(0, DateItem(TimeUtil.formatDate(fileItem.date)))
                            fragment.adapter.notifyItemRangeInserted(0, 2)
                        }
                    } else {
                        fragment.items.add(0, fileItem)
                    fragment.items.add(0, DateItem(TimeUtil.formatDate(fileItem.date)))
                        fragment.adapter.notifyItemRangeInserted(0, 2)
                    }


                    // imageItems follows the grid's order, so the new photo goes first.
                    fragment.imageItems.add(0, fileItem)
                    // Indexes are renumbered after the insert, so each index matches the item's
                    // position in imageItems.
                    for (i in 0..<fragment.imageItems.size) {
                        fragment.imageItems[i].index = i
                    }
                    fragment.binding.recyclerView.smoothScrollToPosition(0)

                    // the list was empty before: one date header and one photo
                    if (fragment.items.size == 2) {
                        fragment.binding.icEmptyImage.toGone()
                    }
                }
                // Logged whether or not the file was found.
                Log.i(fragment.tag, "insert photo")
            }

            // the full grouped photo list
            3 -> {
                try {
                    // Any exception from here down is only printed, and the later steps are
                    // skipped.
                    val fs = state.data as ArrayList<Any>
                    fragment.imageItems.clear()
                    for (item in fs) {
                        // Headers are skipped, so imageItems holds just the photos.
                        if (item is FilePickerItem) fragment.imageItems.add(item)
                    }

                    fragment.binding.progressBar.toGone()


                    if (fs.isEmpty()) {
                        fragment.binding.icEmptyImage.toVisible()
                    } else {
                        fragment.adapter.setItems(fs)
                        if (fs.size>1){
                            fragment.binding.recyclerView.smoothScrollToPosition(0)
                        }
                        fragment.binding.icEmptyImage.toGone()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


            }
        }

    }

}
