/*
 * Picks the Platform implementation by Android SDK level, which is read by reflection so that the
 * lookup yields null instead of failing where android.os.Build is absent.
 */
package app.platform

import base.PlatformFactory
import core.DefaultPlatform
import core.Platform
import modern.ModernPlatform

open class VersionAwareFactory : PlatformFactory() {

    final override fun createPlatform(): Platform {
        val sdkInt = BuildVersion.sdkInt
        // Only a known level below 34 gives DefaultPlatform; 34 or above, or an unreadable level
        // (null), gives ModernPlatform.
        return if (sdkInt != null && sdkInt < 34) DefaultPlatform() else ModernPlatform()
    }

    object BuildVersion {
        val sdkInt: Int? = runCatching {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        }.getOrNull()
    }
}
