// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: the hook that sets a ViewValueAnimator's values right before it starts.
package app.animation;

public interface ValueSetupListener {
    void setupValues();
}
