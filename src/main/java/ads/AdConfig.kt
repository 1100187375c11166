/*
 * Maps ad placements to their on/off remote switches. Each getter names one key and goes through
 * switch, which answers "off" until enabled is set and reads remoteConfig only after that.
 */
package ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote ad switches ("on"/"off" per placement). The splash screen sets remoteConfig and its
 * defaults and starts the fetch; when the fetch completes, enabled turns true and the listener is
 * told. Until then every switch reads "off".
 */
object AdConfig {
    interface Callback {
        fun onAdConfigReady()
    }

    @JvmField
    var listener: Callback? = null

    /**
     * Must be assigned before enabled becomes true, because switch reads it only then.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    /** True once remoteConfig has been fetched and may be read. */
    @JvmField
    var enabled = false

    /**
     * Twenty keys; defaults below pairs each one with "off".
     */
    private val keys = listOf(
        "on_banner_compress_video", "on_banner_edit_image", "on_banner_edit_video", "on_banner_home",
        "on_banner_select_edit_video", "on_banner_view_image", "on_banner_view_video",
        "on_inter_compress_video", "on_inter_compress_video_other", "on_inter_edit_image",
        "on_inter_edit_image_other", "on_inter_edit_video", "on_inter_edit_video_other",
        "on_inter_process_edit", "on_native_home_image", "on_native_home_tool", "on_native_home_video",
        "on_native_language", "on_native_record_success", "on_native_select_file"
    )

    /** Every switch is off unless the fetched config turns it on. */
    val defaults: Map<String, Any> = keys.associateWith { "off" }

    /** The native ad of the record-success screen. */
    fun getValue(): String = switch("on_native_record_success")

    /** The native ad of the file picker. */
    fun nativeAdSwitch(): String = switch("on_native_select_file")

    /** The native ad of the language screen (preloaded by the splash screen). */
    fun getNativeLanguageConfig(): String = switch("on_native_language")

    /**
     * Before enabled is true remoteConfig is never touched, which matters because reading an
     * unassigned lateinit var throws UninitializedPropertyAccessException.
     */
    private fun switch(key: String): String = if (enabled) remoteConfig.getString(key) else "off"
}
