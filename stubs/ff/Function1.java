package ff;

/** Kotlin's one-argument function type under the short name that decompiled code uses. */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
