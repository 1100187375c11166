package app.analytics

import android.content.Context
import android.graphics.Color
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnSessionTrackingSucceededListener
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import androidx.core.graphics.ColorUtils as ColorSpaces
import java.util.Objects
import kotlin.math.pow
import markers.Marker
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.facebook.LoggingBehavior as LogCategory
import com.facebook.FacebookSdk as SdkState
import com.facebook.appevents.cloudbridge.SettingsAPIFields as CloudBridgeParam

/**
 * Besides the colour helpers, this object is an error consumer that drops its input and a session
 * listener that does nothing with the response.
 */
object ColorUtils : Consumer2<Throwable>, OnSessionTrackingSucceededListener {

    /*
     * Given the wide array of applications of color representations, we define several color spaces
     * with corresponding matrices for transformations between these spaces.
     *
     * "Luminance" refers to the Y component of CIE 1931 XYZ. It represents the "brightness" of a
     * color.
     *
     * "XYZ" refers to CIE 1931 linear XYZ color space. It is defined such that the Y component is
     * luminance, and XZ can be derived from chromaticity x and y:
     *
     * X = xY / y
     * Z = (1 - x - y)Y / y
     *
     * The "chromatically adapted" color space derived from XYZ is defined in CIECAM97s.
     *
     * "RGB" refers to the sRGB color space. In particular, we assume the display (and all input
     * colors) use the sRGB color space.
     */

    @JvmField
    var initialized = false

    @JvmStatic
    fun getMobileDomain(): String {
        return String.format("m.%s", SdkState.getFacebookDomain())
    }

    @JvmStatic
    fun getGraphUrl(): String {
        return String.format("https://graph.%s", SdkState.getGraphDomain())
    }

    @JvmStatic
    fun getWebDomain(): String {
        return String.format("m.%s", SdkState.getFacebookDomain())
    }

    override fun accept(throwable: Throwable) {
        // Errors passed here are ignored.
    }

    @JvmStatic
    fun reportRxJavaError() {
        try {
            // This only checks that a handler is registered; a missing one throws
            // NullPointerException, which is printed to stderr rather than propagated.
            Objects.requireNonNull(RxJavaPlugins.getErrorHandler())
        } catch (newException: Throwable) {
            System.err.println(
                "RxJavaErrorHandler threw an Exception. It shouldn't. => " + newException.message
            )
            newException.printStackTrace()
        }
    }

    /**
         * Converts an LAB L value (perceived lightness) to a grey RGB color.
         *
         * @param lightness a value between 0 and 100
         * @return an RGB color (black below 1, white above 99)
         */
        @JvmStatic
        public fun labLightnessToColor(lightness: Float): Int {
            if (lightness < 1) return Color.BLACK
            if (lightness > 99) return Color.WHITE
            // This inverts CIELAB using the CIE constants epsilon (0.008856) and kappa (903.3); L
            // > 8 is the same threshold expressed in lightness. For L = 50, fy ≈ 0.569 and its
            // cube ≈ 0.184.
            val fy = (lightness + 16) / 116
            val finalFy = fy * fy * fy
            val xyz = floatArrayOf(
                if (finalFy > 0.008856452f) finalFy else (fy * 116 - 16) / 903.2963f,
                if (lightness > 8) finalFy else lightness / 903.2963f,
                if (finalFy > 0.008856452f) finalFy else (fy * 116 - 16) / 903.2963f
            )
            for (i in 0..2) {
                // Scaling by D65 puts Y on 0..100, so L = 50 gives Y ≈ 18.4.
                xyz[i] *= WHITE_POINT_D65[i]
            }
            return ColorSpaces.XYZToColor(xyz[0].toDouble(), xyz[1].toDouble(), xyz[2].toDouble())
        }

        /**
         * Converts an sRGB channel value ([0, 255]) to its corresponding CIE 1931 Y component
         * (luminance).
         *
         * @param input an integer from 0 to 255
         * @return the relative luminance of the color
         */
        @JvmStatic
        fun channelToLuminance(input: Int): Float {
            // Assume the color is in sRGB space.
            val channel = input / 255f
            // The linear segment near zero avoids the power curve's steep slope. For example, 128
            // gives 0.502, which becomes ≈ 0.216, returned as 21.6.
            val luminance: Float = if (channel <= 0.04045f) {
                channel / 12.92f
            } else {
                ((channel + 0.055f) / 1.055f).pow(2.4f)
            }
            return luminance * 100
        }

        /**
         * The luminance (Y, from 0 to 100) of the colour whose 1976 CIELAB lightness 'L' is 50.
         *
         * @return luminance of the mid-lightness colour
         */
        @JvmStatic
        val midLuminance: Float
            get() {
                // (66 / 116)^3 ≈ 0.1842, so this returns about 18.42.
                val ln = (50 + 16) / 116.0
                return 100 * ln.pow(3.0).toFloat()
            }

        const val DEFAULT_VALUE = 0

        // Matrices from CIECAM97s
        @JvmField
        val BRADFORD = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        /**
         * This matrix inverts BRADFORD.
         */
        @JvmField
        val BRADFORD_INVERSE = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )
        /**
         * This is the D65 reference white, with Y normalised to 100.
         */
        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.00f, 108.883f)

        // sRGB to XYZ
        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.212600f, 0.715200f, 0.072200f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )
    @JvmField
    val NULL_MARKER = Marker("NULL")

    @JvmField
    val CONDITION_FALSE_MARKER = Marker("CONDITION_FALSE")
    override fun onFinishedSessionTrackingSucceeded(sessionSuccessResponseData: AdjustSessionSuccess) {
        sessionSuccessResponseData.toString()
    }

    @JvmStatic
    fun saveCloudBridgeCredentials(credentials: Map<String?, Any?>) {
        val applicationContext: Context = SdkState.getApplicationContext()
        // If no preferences are available, nothing is saved.
        val sharedPreferences = applicationContext.getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials",
            Context.MODE_PRIVATE
        ) ?: return

        // Get the values from the input map
        val datasetID = credentials[CloudBridgeParam.DATASETID.rawValue]
        val cloudBridgeURL = credentials[CloudBridgeParam.URL.rawValue]
        val accessKey = credentials[CloudBridgeParam.ACCESSKEY.rawValue]

        // All three values are required; a partial set is not saved and logging is left unchanged.
        // Values are stored as their toString() form.
        if (datasetID != null && cloudBridgeURL != null && accessKey != null) {
            sharedPreferences.edit().apply {
                putString(CloudBridgeParam.DATASETID.rawValue, datasetID.toString())
                putString(CloudBridgeParam.URL.rawValue, cloudBridgeURL.toString())
                putString(CloudBridgeParam.ACCESSKEY.rawValue, accessKey.toString())
                // apply() writes to disk in the background, so a read right after may not see the
                // new values on disk yet.
                apply()
            }
            SdkState.addLoggingBehavior(LogCategory.APP_EVENTS)
        }
    }
}
