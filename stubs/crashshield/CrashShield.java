// The Facebook SDK's crash-shield switch (CrashShieldHandler, facebook-core) under the name that
// decompiled code sets.
package crashshield;

public final class CrashShield {
    public static boolean enabled;

    private CrashShield() {
    }
}
