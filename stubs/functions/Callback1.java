// A one-argument callback (Kotlin's Function1 shape) under the name that decompiled code calls.
package functions;

public interface Callback1 {
    Object invoke(Object value);
}
