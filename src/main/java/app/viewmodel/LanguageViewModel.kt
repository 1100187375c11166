/*
 * Holds the language list and current selection; stateLiveData publishes both, and state is the
 * same object.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.state.Result2
import base.BaseViewModel
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel

class LanguageViewModel : BaseViewModel() {
    val stateLiveData = MutableLiveData<Result2>()
    val state = stateLiveData
    var languages = ArrayList<LanguageModel>()
    var selectedLanguage =
        LanguageModel()
}
