/*
 * Rebuilds the whole photo list from each emitted MediaFile list: files still on disk become
 * FilePickerItems in items, which are grouped by formatted date into viewModel.items as a DateItem
 * followed by that day's photos, and the result is posted as a status 3 PhotoState.
 */
package photo.view

import app.locale.TimeUtil
import filepicker.DateItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import io.reactivex.rxjava3.functions.Consumer
import media.MediaFile

class PhotoItemsConsumer(
    val items: ArrayList<FilePickerItem>,
    val viewModel: PhotoViewModel
) : Consumer<ArrayList<MediaFile>> {
    override fun accept(it: ArrayList<MediaFile>) {
        items.clear()
        // index is the position in the emitted list, so skipped files leave gaps: if the second of
        // three is missing, the kept items get 0 and 2.
        for ((index, mediaFile) in it.withIndex()) {
            if (mediaFile.file.exists()) {
                items.add(
                    FilePickerItem(
                        mediaFile.id,
                        mediaFile.file.path,
                        width = mediaFile.width,
                        height = mediaFile.height,
                        size = mediaFile.size,
                        date = TimeUtil.toCalendar(mediaFile.dateModified),
                        rotation = mediaFile.rotation, index = index
                    )
                )
            }
        }

        // LinkedHashMap keeps days in first-seen order, so dates A, B, A give [A, a1, a3, B, b2].
        val groupedItems = LinkedHashMap<String, java.util.ArrayList<FilePickerItem>>()

        groupedItems.clear()
        viewModel.items.clear()
        for (item in items) {
            if (groupedItems.containsKey(TimeUtil.formatDate(item.date))) {
                groupedItems[TimeUtil.formatDate(item.date)]?.add(item)
            } else {
                groupedItems[TimeUtil.formatDate(item.date)] =
                    arrayListOf<FilePickerItem>().apply { add(item) }
            }
        }

        for (key in groupedItems.keys) {
            viewModel.items.add(DateItem(key))
            groupedItems[key]?.let { viewModel.items.addAll(it) }
        }


        viewModel.stateLiveData.setValue(
            PhotoState(
                3,
                "",
                viewModel.items
            )
        )
    }

}
