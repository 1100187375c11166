// Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name that decompiled code calls.
package lang;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
