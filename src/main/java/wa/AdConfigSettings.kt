package wa

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The remote config's fetch settings, applied by the splash screen before it starts the fetch.
 */
object AdConfigSettings {
    /** Fetched values are kept for an hour before a fetch asks the server again. */
    val settings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
        setMinimumFetchIntervalInSeconds(3600)
    }
}
