// Stand-in for the ad library's entry point (not served here): it holds the application's ad config
// and the activity callbacks that keep Adjust's session in step with the app's activities.
package adsinit

import adconfig.AdConfig
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdsInitializer private constructor() {
    lateinit var config: AdConfig

    /** Tells Adjust when the app's activities come to the front and leave it. */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private var instance: AdsInitializer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdsInitializer = instance ?: AdsInitializer().also { instance = it }
    }
}
