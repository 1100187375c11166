// Stand-in for the ad library's link holder (not served here): keeps the app's privacy-policy link
// and the application it was set up with.
package links

import android.app.Application

object AppLinks {
    var privacyPolicy: String? = null
    var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }
}
