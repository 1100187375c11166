/*
 * Writes straight into viewModel.videos and sets publicData, which LiveData allows only on the
 * main thread.
 */
package filepicker

import app.filepicker.VideoListState
import app.filepicker.VideoViewModel
import app.locale.TimeUtil
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import io.reactivex.rxjava3.functions.Consumer
import media.MediaFile

/**
 * Takes the newest video of a reload and hands it to the video tab to put on top, unless the tab
 * already lists it.
 */
class VideoListConsumer(val viewModel: VideoViewModel) : Consumer<ArrayList<MediaFile>> {
    override fun accept(it: ArrayList<MediaFile>) {
        val newest = it.firstOrNull() ?: return
        // Missing files and entries with no known width or height are dropped.
        if (!newest.file.exists() || newest.width == 0 || newest.height == 0) return
        // Matching by path keeps a repeated reload from adding the same file twice.
        if (viewModel.videos.any { v -> v is FilePickerItem && v.path == newest.file.path }) return
        val item = FilePickerItem(
            newest.id, newest.file.path, newest.duration, newest.width, newest.height, newest.size,
            TimeUtil.toCalendar(newest.dateModified), newest.bitrate
        )
        // Kept in the view model's list as the tab shows it: under today's header, on top.
        val label = TimeUtil.formatDate(item.date)
        // If row 0 is already today's header, the item goes at 1, right under it; otherwise a new
        // header and the item are put at 0 and 1.
        if ((viewModel.videos.firstOrNull() as? DateItem)?.label == label) viewModel.videos.add(1, item)
        else viewModel.videos.addAll(0, listOf(DateItem(label), item))
        viewModel.publicData.value = VideoListState.added(item)
    }
}
