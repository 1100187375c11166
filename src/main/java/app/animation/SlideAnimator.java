/*
 * Sets up a slide-out animation that moves a view off-screen vertically, downward if the gravity
 * has the bottom bit and upward otherwise. It computes the distance from the view's measured
 * height plus the margin on the exit side, and shortens the duration by how far the view has
 * already moved.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;


public final class SlideAnimator implements AnimatorSetup {
    public final Object target;
    public final int gravity;

    public SlideAnimator(Object obj, int i) {
        this.target = obj;
        this.gravity = i;
    }

    @Override // AnimatorSetup
    public final void prepare() {
        ViewValueAnimator animator = (ViewValueAnimator) this.target;
        int i = this.gravity;
        View view = animator.view;
        int measuredHeight = view.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 80 is Gravity.BOTTOM; the bitwise test also matches combined values such as BOTTOM with
        // a horizontal flag.
        boolean z = (i & 80) == 80;
        if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The margin on the exit side is added, so the view clears its own margin as well.
            measuredHeight += z ? marginLayoutParams.bottomMargin : marginLayoutParams.topMargin;
        }
        // For example, a height of 200 plus a bottom margin of 20 gives 220; with translationY 55
        // the fraction is 0.25, so the view slides to 220 in (1 - 0.25) * 150 = 112 ms.
        float fAbs = Math.abs(view.getTranslationY() / measuredHeight);
        animator.setFloatValues(view.getTranslationY(), z ? measuredHeight : -measuredHeight);
        animator.setDuration((long) ((1.0f - fAbs) * 150));
    }
}
