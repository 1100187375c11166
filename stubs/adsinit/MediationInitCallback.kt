// Stand-in for the ad library's mediation start-up callback (not served here): the AppLovin splash
// manager calls it once the mediation SDK is initialised, and it then attaches the app-open ad to the
// application when the config enables it.
package adsinit

import adconfig.AdConfig
import com.ads.control.admob.AppOpenManager

class MediationInitCallback(val adsInitializer: AdsInitializer, val config: AdConfig) {
    fun onInitialized() {
        if (config.appOpenEnabled) {
            val manager = AppOpenManager.i()
            manager.j = config.application
            manager.g = config.appOpenAdId
        }
    }
}
