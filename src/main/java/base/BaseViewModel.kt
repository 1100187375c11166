/*
 * onCleared runs once, when the owner is finally gone and not on rotation, and releasePlayers
 * follows it.
 */
package base

import androidx.lifecycle.ViewModel

/** Base of the app's view models. */
open class BaseViewModel : ViewModel() {
    /** Stops the model's running work (ffmpeg sessions) when it is cleared. */
    open fun releasePlayers() {}

    override fun onCleared() {
        releasePlayers()
    }
}
