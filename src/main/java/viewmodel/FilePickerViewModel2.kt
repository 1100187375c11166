/*
 * loadFiles marks LOADING at once on the calling thread and runs loadPickerItems on the io
 * scheduler. Back on the main thread, it sets SUCCESS with the loaded items, or ERROR with no
 * data.
 */
package viewmodel

import android.annotation.SuppressLint
import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrito.xrecord.screenrecorder.model.file_picker.FileType
import filepicker.loadPickerItems
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resource.Resource
import resource.Status

/** The single-file picker's files of one type. */
class FilePickerViewModel2 : ViewModel() {
    private val mutableFiles = MutableLiveData<Resource>()
    val files: LiveData<Resource> = mutableFiles

    @SuppressLint("CheckResult")
    fun loadFiles(contentResolver: ContentResolver, fileType: FileType) {
        mutableFiles.value = Resource(Status.LOADING)
        // The subscription is not kept, so overlapping calls both deliver and the last to finish
        // sets the final value.
        Single.fromCallable { loadPickerItems(contentResolver, fileType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableFiles.value = Resource(Status.SUCCESS, it) }, { mutableFiles.value = Resource(Status.ERROR) })
    }
}
