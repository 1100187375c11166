package app.filepicker

import android.util.Log
import androidx.appcompat.widget.j_2
import app.locale.TimeUtil
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment
import picker.DateItem
import picker.FilePickerItem
import java.io.File

class VideoUpdateHandler(val fragment: VideoFragment) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val data = result as CompressVideoComponent
        // ordinal 2 carries the whole loaded list, ordinal 1 a single new video
        when (data.status.ordinal) {
            2 -> {
                try {
                    // Any failure in this block, including a wrong cast, is only printed, and the
                    // progress bar then stays as it was.
                    val videos = data.data as ArrayList<Any>
                    j_2.m(fragment.binding.progressBar)
                    if (videos.isEmpty()) j_2.A(fragment.binding.icEmptyVideo)
                    else j_2.m(fragment.binding.icEmptyVideo)

                    fragment.getAdapter().setData(videos)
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
                // A video whose file is gone is ignored.
                if (File(pathVideo).exists()) {
                    if (fragment.videos.size > 0) {
                        val dateFormat = TimeUtil.formatDate(video.date)
                        // The first entry must be a DateItem header. A same-day video goes under
                        // it at index 1; otherwise the video and a new header go on top.
                        val dateRecentLatest = (fragment.videos[0] as DateItem).label
                        if (dateFormat == dateRecentLatest) fragment.videos.add(1, video)
                        else {
                            fragment.videos.add(0, video)
                            fragment.videos.add(0, DateItem(TimeUtil.formatDate(video.date)))
                        }
                    } else {
                        fragment.videos.add(0, video)
                        fragment.videos.add(0, DateItem(TimeUtil.formatDate(video.date)))
                    }
                    // One insertion at 0 and a change at 1 are reported, whichever branch ran.
                    fragment.getAdapter().notifyItemInserted(0)
                    if (fragment.videos.size > 0) fragment.getAdapter().notifyItemChanged(1)
                    fragment.binding.recyclerView.smoothScrollToPosition(0)
                    // A size of 2 means only the new header and video exist, so the list was empty
                    // before.
                    if (fragment.videos.size == 2) j_2.m(fragment.binding.icEmptyVideo)
                }
            }
        }

    }

}
