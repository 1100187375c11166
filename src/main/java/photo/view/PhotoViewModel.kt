/*
 * stateLiveData and state name the same LiveData; items holds the grouped grid list.
 */
package photo.view

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

class PhotoViewModel : BaseViewModel() {

    val stateLiveData = MutableLiveData<PhotoState>()
    val state: MutableLiveData<PhotoState> = stateLiveData

    var items = ArrayList<Any>()

}
