package photo.view

import app.locale.TimeUtil
import filepicker.FilePickerItem
import media.MediaFile

class PhotoFirstItemConsumer<T>(val viewModel: PhotoViewModel) : je.a<ArrayList<MediaFile>> {
    override fun accept(it: ArrayList<MediaFile>) {
        // Only the first media file is considered. An empty list or a missing file sends nothing.
        if (it.isNotEmpty() && it.first().file.exists()) {
            val fileItem = it.first()
            val item = FilePickerItem(
                fileItem.id,
                fileItem.file.path,
                width = fileItem.width,
                height = fileItem.height,
                size = fileItem.size,
                date = TimeUtil.toCalendar(fileItem.dateAdded),
                rotation = fileItem.rotation
            )
            // A photo equal to one already listed is skipped, so a repeated emission is not
            // inserted twice.
            if(viewModel.items.contains(item))return
            viewModel.stateLiveData.i(
                PhotoState(
                    2,
                    "",
                    item
                )
            )
        }

    }
}
