/*
 * Declares the single callback that ShareInjector invokes during its first inject() call.
 */
package app.share;

public interface ShareActions {
    void prepareShare();
}
