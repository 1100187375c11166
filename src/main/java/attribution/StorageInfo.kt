/*
 * Logs each attribution change that Adjust reports, at debug level under the Adjust tag; a null
 * attribution is logged as "null".
 */
package attribution

import android.util.Log
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

/**
 * Adjust's attribution listener set up by App: logs the attribution Adjust reports.
 */
class StorageInfo : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        Log.d("Adjust", "Attribution: $attribution")
    }
}
