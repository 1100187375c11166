/*
 * Keeps no state; each success callback only writes the response's string form to logcat under the
 * Adjust tag, and a null response logs as null.
 */
package events

import android.util.Log
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener

/**
 * Adjust's event-success listener set up by App: logs each event Adjust has tracked.
 */
class EventBase : OnEventTrackingSucceededListener {
    override fun onFinishedEventTrackingSucceeded(eventSuccessResponseData: AdjustEventSuccess?) {
        Log.d("Adjust", "Event success: $eventSuccessResponseData")
    }
}
