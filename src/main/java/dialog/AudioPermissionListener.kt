/*
 * A function object taking no arguments, so it fits any () -> Unit callback; each call issues a
 * fresh permission request.
 */
package dialog

import android.app.Activity
import androidx.core.app.ActivityCompat
import config.Constants

/**
 * Asks the system for the audio permissions; the answer comes to the activity's
 * onRequestPermissionsResult with request code 111.
 */
class AudioPermissionListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(activity, Constants.audioPermissions, 111)
    }
}
