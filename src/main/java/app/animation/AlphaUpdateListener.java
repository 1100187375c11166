/*
 * Copies each animated float value onto the alpha of the view held by the wrapped TargetAnimator,
 * so that view fades as the animation runs.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TargetAnimator animator;

    public AlphaUpdateListener(TargetAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = animator.target;
        // The cast assumes float values, which the setup listeners in this package supply through
        // setFloatValues.
        Float alpha = (Float) valueAnimator.getAnimatedValue();

        view.setAlpha(alpha);
    }
}
