package a6;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/** The Facebook SDK's crash shield under the short name that decompiled code calls. */
public final class a {
    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Throwable t, Object o) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
