// Stand-in for the ad library's application config (not served here): what the Application sets up
// once (mediation provider, build variant, app-open unit, Adjust config, privacy link) and the ad
// library's initialiser reads back.
package adconfig

import android.app.Application
import recorder.ScreenRecorder

class AdConfig(val application: Application, val mediationProvider: Int, val environment: String) {
    var appOpenAdId: String? = null
    var appOpenEnabled = false
    var adjustConfig: ScreenRecorder? = null
    var privacyPolicy: String? = null
    /** Test device ids handed to the ad SDK when it is initialised. */
    var initOptions: List<String> = ArrayList()

    /** True for a development build: ads run in test mode and Adjust in its sandbox. */
    fun isVariantDev(): Boolean = environment == VARIANT_DEV

    companion object {
        const val VARIANT_DEV = "develop"
        const val VARIANT_PRODUCTION = "production"
    }
}
