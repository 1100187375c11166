/*
 * Loads the device's videos off the main thread and keeps them in videos as date headers, each
 * followed by that day's FilePickerItem entries. It publishes the list through publicData wrapped
 * in VideoListState. loadVideos posts a loading state, then a success state once grouping is done.
 * hideDeleteItems edits the same list and publishes it again.
 */
package app.filepicker

import android.annotation.SuppressLint
import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.prefs.MediaFileLoader
import app.task.ConfigInfoCallable
import app.locale.TimeUtil
import base.BaseViewModel
import media.MediaFile
import filepicker.DateItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import java.util.Objects
import java.util.concurrent.Callable

class VideoViewModel : BaseViewModel() {
    /**
     * Observers receive a loading state first, then success states that carry the videos list
     * object itself.
     */
    val publicData = MutableLiveData<VideoListState>()

    /**
     * Mixes DateItem and FilePickerItem entries, in the order groupByDate builds.
     */
    var videos = arrayListOf<Any>()

    @SuppressLint("CheckResult")
    fun loadVideos(contentResolver: ContentResolver) {
        val videoItems = mutableListOf<FilePickerItem>()
        val fileLoader = MediaFileLoader(contentResolver)
        // postValue may be called from any thread. The success value below uses setValue, which
        // works because observeOn delivers it on the main thread.
        publicData.postValue(VideoListState.loading())

        // load in the background and deliver the result on the main thread
        @Suppress("UNCHECKED_CAST")
        val source = Single.fromCallable(ConfigInfoCallable(fileLoader, 1) as Callable<ArrayList<MediaFile>>).subscribeOn(Schedulers.io())
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        val observer = ConsumerSingleObserver(Consumer<ArrayList<MediaFile>> {
            videoItems.clear()

            // count is the index in the loader's full result, so skipped entries leave gaps: if
            // the second of three files is missing, the kept items get 0 and 2.
            for ((count, item) in it.withIndex()) {
                // Entries whose file is gone or whose width or height is zero are left out.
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

            publicData.value = VideoListState.success(videos)
        }, Consumer<Throwable> { })
        Objects.requireNonNull(observer, "observer is null")
        try {
            // A NullPointerException from subscribing is rethrown as is; any other throwable is
            // passed to Exceptions.throwIfFatal and then wrapped in a new NullPointerException.
            source.observeOn(mainScheduler).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }


    }

    /** Drops the video of a deleted file, and its date header when it was that day's last video. */
    fun hideDeleteItems(path: String) {
        // Only the first FilePickerItem with this exact path is removed; an unknown path changes
        // nothing and publishes nothing.
        val index = videos.indexOfFirst { it is FilePickerItem && it.path == path }
        if (index < 0) return
        videos.removeAt(index)
        // The header before the removed video goes too when no video follows it. In [D1, a, D2,
        // b], removing b leaves D2 with nothing after it, so D2 is removed as well.
        if (videos.getOrNull(index - 1) is DateItem && videos.getOrNull(index) !is FilePickerItem) videos.removeAt(index - 1)
        publicData.value = VideoListState.success(videos)
    }

    private fun groupByDate(videoItems: MutableList<FilePickerItem>) {
        // groupBy keeps dates in order of first appearance and items in their original order, so
        // items a, b, c dated D1, D2, D1 give D1, a, c, D2, b.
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
