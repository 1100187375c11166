package gf;

/** Kotlin's parameter null check (kotlin.jvm.internal.Intrinsics) under the short name that decompiled code calls. */
public final class Intrinsics {
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
