/*
 * Turns the first MediaFile of each emitted list into a FilePickerItem and posts it as a status 2
 * PhotoState, for PhotoStateHandler to insert at the grid's top; an empty list, a missing file or
 * a duplicate posts nothing.
 */
package photo.view

import app.locale.TimeUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import io.reactivex.rxjava3.functions.Consumer
import media.MediaFile

class PhotoFirstItemConsumer(val viewModel: PhotoViewModel) : Consumer<ArrayList<MediaFile>> {
    override fun accept(it: ArrayList<MediaFile>) {
        if (it.isNotEmpty() && it.first().file.exists()) {
            val fileItem = it.first()
            val item = FilePickerItem(
                fileItem.id,
                fileItem.file.path,
                width = fileItem.width,
                height = fileItem.height,
                size = fileItem.size,
                date = TimeUtil.toCalendar(fileItem.dateModified),
                rotation = fileItem.rotation
            )
            if(viewModel.items.contains(item))return
            // LiveData.setValue must run on the main thread, so accept must be called there.
            viewModel.stateLiveData.setValue(
                PhotoState(
                    2,
                    "",
                    item
                )
            )
        }

    }
}
