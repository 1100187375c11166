package app.filepicker

import android.annotation.SuppressLint
import android.content.ContentResolver
import androidx.lifecycle.s_2
import a2.z_2
import app.prefs.MediaFileLoader
import app.task.ConfigInfoCallable
import app.locale.TimeUtil
import base.BaseViewModel
import media.MediaFile
import picker.DateItem
import picker.FilePickerItem
import java.util.Objects

class VideoViewModel : BaseViewModel() {
    val liveData = s_2<CompressVideoComponent>()
    val publicData: s_2<CompressVideoComponent> = liveData

    var videos = arrayListOf<Any>()

    @SuppressLint("CheckResult")
    fun loadVideos(contentResolver: ContentResolver) {
        val videoItems = mutableListOf<FilePickerItem>()
        val fileLoader = MediaFileLoader(contentResolver)
        // The loading state is posted before any work starts.
        liveData.j(CompressVideoComponent.loading())

        // load in the background and deliver the result on the main thread
        val source = ne.a(ConfigInfoCallable(fileLoader, 1)).c(re.a.a_5)
        val mainScheduler: ge.a = fe.b_2.a()
        val observer = me.a(je.a<ArrayList<MediaFile>> {
            videoItems.clear()

            // count is the index in the loader's list, skipped entries included, so the stored
            // indices can have gaps.
            for ((count, item) in it.withIndex()) {
                // Files missing on disk or reporting a zero width or height are left out.
                if (item.file.exists() && item.width != 0 && item.height != 0) videoItems.add(
                    FilePickerItem(
                        item.id,
                        item.file.path,
                        item.duration,
                        item.width,
                        item.height,
                        item.size,
                        TimeUtil.toCalendar(item.dateModified),
                        item.bitrate,
                        count
                    )
                )
            }

            groupByDate(videoItems)

            liveData.i(CompressVideoComponent.success(videos))
        }, je.a<Throwable> { })
        Objects.requireNonNull(observer, "observer is null")
        try {
            // A NullPointerException from subscribing is rethrown as is; any other throwable is
            // passed to z_2.n and then wrapped in a new NullPointerException.
            source.a(ne.b_2(observer, mainScheduler))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            z_2.n(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }


    }

    private fun groupByDate(videoItems: MutableList<FilePickerItem>) {
        // groupBy keeps dates in the order first seen and items in list order, and each group is
        // preceded by its DateItem header.
        val groupedVideos = videoItems.groupBy { item ->
            TimeUtil.formatDate(item.date)
        }
        videos.clear()
        for ((date, videoArray) in groupedVideos) videos.apply {
            add(DateItem(date))
            addAll(videoArray)
        }
    }
}
