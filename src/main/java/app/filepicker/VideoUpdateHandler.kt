/*
 * Applies a VideoListState result to a VideoFragment's views and list. A full result hides the
 * progress bar, toggles the empty marker and hands the list to the adapter. A single new video is
 * inserted at the top under the right date header, and the list scrolls to it.
 */
package app.filepicker

import android.util.Log
import utils.toGone
import utils.toVisible
import app.locale.TimeUtil
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import filepicker.DateItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import java.io.File

class VideoUpdateHandler(val fragment: VideoFragment) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val data = result as VideoListState
        // ordinal 2 carries the whole loaded list, ordinal 1 a single new video
        when (data.status.ordinal) {
            2 -> {
                try {
                    val videos = data.data as ArrayList<Any>
                    fragment.binding.progressBar.toGone()
                    // The empty icon is shown only when the loaded list has no entries at all.
                    if (videos.isEmpty()) fragment.binding.icEmptyVideo.toVisible()
                    else fragment.binding.icEmptyVideo.toGone()

                    fragment.adapter.setData(videos)
                    Log.i(fragment.TAG, "data: ${videos.size}")
                    Log.i(fragment.TAG, "videos: ${fragment.videos.size}")
                    Log.i(fragment.TAG, "size: ${fragment.binding.recyclerView.adapter?.itemCount}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val video = data.data as FilePickerItem
                val pathVideo = video.path
                // Only a video whose file exists is inserted; otherwise the result is dropped.
                if (File(pathVideo).exists()) {
                    if (fragment.videos.size > 0) {
                        val dateFormat = TimeUtil.formatDate(video.date)
                        // Relies on the list starting with a DateItem header, as groupByDate
                        // builds it. When that header's label matches the new video's date, the
                        // video goes right under it at index 1.
                        val dateRecentLatest = (fragment.videos[0] as DateItem).label
                        if (dateFormat == dateRecentLatest) {
                            fragment.videos.add(1, video)
                            fragment.adapter.notifyItemInserted(1)
                        } else {
                            // Otherwise the video and then a new header are pushed to the front,
                            // leaving the header at 0 and the video at 1. Both are announced as
                            // one range insertion.
                            fragment.videos.add(0, video)
                            fragment.videos.add(0, DateItem(TimeUtil.formatDate(video.date)))
                            fragment.adapter.notifyItemRangeInserted(0, 2)
                        }
                    } else {
                        fragment.videos.add(0, video)
                        fragment.videos.add(0, DateItem(TimeUtil.formatDate(video.date)))
                        fragment.adapter.notifyItemRangeInserted(0, 2)
                    }
                    fragment.binding.recyclerView.smoothScrollToPosition(0)
                    // A size of 2 after insertion means the list was empty before, so the empty
                    // icon is hidden now.
                    if (fragment.videos.size == 2) fragment.binding.icEmptyVideo.toGone()
                }
            }
        }

    }

}
