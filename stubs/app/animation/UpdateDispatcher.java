// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: an update listener that applies the animated value as the view's alpha.
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class UpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final TargetAnimator animator;
    public final int kind;

    public UpdateDispatcher(TargetAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = animator.target;
        view.setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
