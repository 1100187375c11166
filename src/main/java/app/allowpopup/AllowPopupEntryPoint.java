/*
 * Declares the single callback that AllowPopupInjector invokes during its first inject() call.
 */
package app.allowpopup;

public interface AllowPopupEntryPoint {
    void onInjected();
}
