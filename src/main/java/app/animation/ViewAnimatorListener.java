/*
 * A single update listener type drives several kinds of view. The mode decides what the untyped
 * target is and what each animation frame does to it.
 */
package app.animation;

import android.animation.ValueAnimator;

import carbon.widget.Button;
import carbon.widget.EditText;
import carbon.widget.ImageView;
import carbon.widget.NestedScrollView;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public ViewAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                ((ViewValueAnimator) this.target).target.setTranslationY((Float) animator.getAnimatedValue());
                return;
            // Modes 1 to 3 hand the target to a static method of Button, EditText or ImageView
            // respectively, once per frame.
            case 1:
                Button.e((Button) this.target);
                return;
            case 2:
                EditText.f((EditText) this.target);
                return;
            case 3:
                ImageView.a((ImageView) this.target);
                return;
            // Any mode above 3, or any negative mode, casts the target to NestedScrollView.
            default:
                NestedScrollView.y((NestedScrollView) this.target);
                return;
        }
    }
}
