// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: the animator factories of Carbon's animation styles.
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class Animations {
    private Animations() {
    }

    /** Supplies a fresh animator for one show/hide of a view. */
    public interface AnimatorProvider {
        Animator getAnimator();
    }

    /** Supplies a fresh animator for one show/hide of a view. */
    public interface AnimatorFactory {
        Animator getAnimator();
    }

    /** A plain animator from 0 to 1. */
    public static Animator createAnimator() {
        return ValueAnimator.ofFloat(0.0f, 1.0f);
    }

    /** A plain animator from 0 to 1, the default style's. */
    public static Animator primaryAnimator() {
        return ValueAnimator.ofFloat(0.0f, 1.0f);
    }

    /** A plain animator from 1 to 0, the default style's reverse. */
    public static Animator secondaryAnimator() {
        return ValueAnimator.ofFloat(1.0f, 0.0f);
    }
}
