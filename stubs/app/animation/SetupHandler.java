// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: a setup hook that starts the animation from the view's
// current alpha and runs to fully shown in at most 150 ms.
package app.animation;

import android.view.View;

public final class SetupHandler implements SetupListener {
    public final TargetAnimator animator;

    public SetupHandler(TargetAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void setupValues() {
        View view = animator.target;
        float alpha = view.getAlpha();
        animator.setFloatValues(alpha, 1.0f);
        animator.setDuration((long) ((1.0f - alpha) * 150));
    }
}
