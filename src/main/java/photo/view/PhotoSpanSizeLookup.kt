/*
 * Tells the grid that a date header takes 3 spans and any other entry one, reading entries from
 * the fragment adapter's list by position.
 */
package photo.view

import androidx.recyclerview.widget.GridLayoutManager
import com.ralrito.xrecord.screenrecorder.view.photo.PhotoFragment
import filepicker.DateItem

class PhotoSpanSizeLookup(private val fragment: PhotoFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val date = fragment.adapter.list[position]
        if(date is DateItem){
            return 3
        }
        return 1
    }
}
