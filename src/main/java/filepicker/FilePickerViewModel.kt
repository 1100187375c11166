/*
 * Loads one tab's files off the main thread and publishes them through files as a FilePickerState.
 * loadPickerItems does the blocking query and builds the items. loadFiles runs it on the io
 * scheduler and applies the result on the main thread, where fileList and selected are changed.
 */
package filepicker

import android.annotation.SuppressLint
import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.locale.FileUtil
import app.locale.TimeUtil
import app.prefs.MediaFileLoader
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One tab of the multi-file picker: its files (each item's index is its place in fileList) and
 * the chosen ones by index.
 */
class FilePickerViewModel : ViewModel() {
    val mutableState = MutableLiveData<FilePickerState>()
    val files: LiveData<FilePickerState> = mutableState
    val fileList = ArrayList<FilePickerItem>()
    /**
     * A LinkedHashMap keeps its entries in the order they were put, which is the order in which
     * files were chosen.
     */
    val selected: MutableMap<Int, FilePickerItem> = LinkedHashMap()

    @SuppressLint("CheckResult")
    fun loadFiles(contentResolver: ContentResolver, fileType: FileType) {
        // DEFAULT is set first, replacing any earlier success or error while the load runs.
        mutableState.value = FilePickerState.DEFAULT
        Single.fromCallable { loadPickerItems(contentResolver, fileType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // fileList is refilled in place, so holders of the list see the new contents;
                // selected is cleared because its keys are indexes into the old list.
                fileList.clear()
                fileList.addAll(it)
                selected.clear()
                mutableState.value = FilePickerState.success(fileList)
            }, { mutableState.value = FilePickerState(FilePickerState.Status.ERROR, it.message) })
    }
}

/** The videos of the app's movies folder or the pictures of its pictures folder, newest first. */
fun loadPickerItems(contentResolver: ContentResolver, fileType: FileType): ArrayList<FilePickerItem> {
    val loader = MediaFileLoader(contentResolver)
    val files = if (fileType == FileType.VIDEO) loader.loadVideosInFolder(FileUtil.moviesFolder)
    else loader.loadImagesInFolder(FileUtil.picturesFolder)
    val items = ArrayList<FilePickerItem>()
    for (file in files) {
        // Files that no longer exist are skipped before an index is given, so items.size is each
        // item's position in the result.
        if (!file.file.exists()) continue
        items += FilePickerItem(
            file.id, file.file.path, file.duration, file.width, file.height, file.size,
            TimeUtil.toCalendar(file.dateModified), file.bitrate, items.size, file.rotation
        )
    }
    return items
}
