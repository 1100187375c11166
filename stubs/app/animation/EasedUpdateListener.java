// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: an update listener that applies the eased fraction as the view's alpha.
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public final class EasedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewValueAnimator animator;
    public final Interpolator interpolator;

    public EasedUpdateListener(ViewValueAnimator animator, Interpolator interpolator) {
        this.animator = animator;
        this.interpolator = interpolator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = (animator.target != null ? animator.target : animator.view);
        view.setAlpha(interpolator.getInterpolation(valueAnimator.getAnimatedFraction()));
    }
}
