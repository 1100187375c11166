/*
 * items is a public mutable list whose changes emit nothing; only selectItem emits, as an UPDATED
 * state. selectItem uses setValue, so it must run on the main thread.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import filepicker.FilePickerState

/** The multi-file picker's chosen files, in the order chosen, across its tabs. */
class FilePickerViewModel : ViewModel() {
    val items = ArrayList<FilePickerItem>()
    val mutableState = MutableLiveData<FilePickerState>()
    val state: LiveData<FilePickerState> = mutableState

    /** Shows a chosen file as chosen again in its tab. */
    fun selectItem(item: FilePickerItem) {
        mutableState.value = FilePickerState(FilePickerState.Status.UPDATED, "", item)
    }
}
