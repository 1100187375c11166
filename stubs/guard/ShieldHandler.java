// The Facebook SDK's exception-analyzer switch (ExceptionAnalyzer, facebook-core) under the name
// that decompiled code sets.
package guard;

public final class ShieldHandler {
    public static boolean enabled;

    private ShieldHandler() {
    }
}
