// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: the factory of a view's show/hide animator.
package app.animation;

import android.animation.Animator;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Supplies a fresh animator for one show/hide of a view. */
    public interface AnimatorFactory {
        Animator getAnimator();
    }
}
