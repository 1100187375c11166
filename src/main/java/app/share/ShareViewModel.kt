/*
 * Holds the share screen's LiveData streams; an observer attached later still receives the latest
 * value set.
 */
package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the share screen: the requests posted to it, in order.
 */
class ShareViewModel : ViewModel() {
	@JvmField
	val requests = MutableLiveData<ShareRequest>()

	/** The share screen's seek requests: CompressVideoState.TYPE_SET_PROGRESS with the position. */
	@JvmField
	val events = MutableLiveData<compress.CompressVideoState>()
}
