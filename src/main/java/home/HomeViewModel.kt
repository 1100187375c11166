/*
 * The activity sets pendingNavigation, calls refresh() and observes navigationEvents.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the tab HomeActivity should show next. An event or intent sets pendingNavigation and
 * refresh() hands it to the activity, which clears it once done.
 */
class HomeViewModel : ViewModel() {
    /**
     * The empty string means that nothing is pending.
     */
    var pendingNavigation: String = ""

    private val events = MutableLiveData<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> = events

    /**
     * Nothing is sent while it is empty; each call re-sends the same tab until the activity clears
     * it.
     */
    fun refresh() {
        if (pendingNavigation.isNotEmpty()) {
            events.value = NavigationEvent(ActionType.NAVIGATE, pendingNavigation)
        }
    }
}
