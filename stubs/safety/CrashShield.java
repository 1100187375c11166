// The Facebook SDK's crash shield (CrashShieldHandler, facebook-core) under the name that
// decompiled code calls.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashShield {
    private CrashShield() {
    }

    /** Whether the object (or class) has crashed before and is skipped. */
    public static boolean isBlocked(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    /** The same check, under the other name that decompiled code calls. */
    public static boolean isCrashing(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void handleThrowable(Throwable throwable, Object object) {
        CrashShieldHandler.handleThrowable(throwable, object);
    }
}
