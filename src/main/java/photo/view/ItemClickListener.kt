/*
 * The item is fixed at construction, so each bind needs a fresh instance; the click goes to the
 * adapter's listener.
 */
package photo.view

import android.view.View
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem

/** A tap on a picture of the photo tab: the tab opens it. */
class ItemClickListener(private val adapter: PhotoAdapter, private val item: FilePickerItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onItemClick(item)
    }
}
