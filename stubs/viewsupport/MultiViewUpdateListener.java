// Stand-in for Material's MultiViewUpdateListener (com.google.android.material.internal) under the
// names that decompiled code uses: Material's per-view listener interface is package-private, so
// the decompiled listeners implement this one, and its setters hand on to Material's public
// alpha, scale, translation-X and translation-Y listeners (a..d, in the order Material declares them).
package viewsupport;

import android.animation.ValueAnimator;
import android.view.View;

public final class MultiViewUpdateListener {
    private MultiViewUpdateListener() {
    }

    /** Applies the animator's current value to one view. */
    public interface a {
        void b(ValueAnimator animator, View view);
    }

    /** Sets the view's alpha to the animated value. */
    public static void a(ValueAnimator animator, View view) {
        com.google.android.material.internal.MultiViewUpdateListener.alphaListener(view).onAnimationUpdate(animator);
    }

    /** Sets the view's scale (X and Y) to the animated value. */
    public static void b(ValueAnimator animator, View view) {
        com.google.android.material.internal.MultiViewUpdateListener.scaleListener(view).onAnimationUpdate(animator);
    }

    /** Sets the view's X translation to the animated value. */
    public static void c(ValueAnimator animator, View view) {
        com.google.android.material.internal.MultiViewUpdateListener.translationXListener(view).onAnimationUpdate(animator);
    }

    /** Sets the view's Y translation to the animated value. */
    public static void d(ValueAnimator animator, View view) {
        com.google.android.material.internal.MultiViewUpdateListener.translationYListener(view).onAnimationUpdate(animator);
    }
}
