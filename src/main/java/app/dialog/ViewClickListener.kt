/*
 * Subclasses put their action in onOnce instead of onClick.
 */
package app.dialog

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through and drops the taps that follow within 500 ms. */
abstract class ViewClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onOnce(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero marks no click yet. With clicks at 1000, 1400 and 1600 ms, the second is dropped,
        // and since it is not recorded, the third passes.
        if (lastClick != 0L && now - lastClick < 500) return
        lastClick = now
        onOnce(v)
    }
}
