package app.animation;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;


/**
 * kind selects only the invoke branch. The other methods cast payload directly, so payload must
 * match the interface the instance is handed through.
 */
public final class StateDispatcher implements SetupListener {
    public final int kind;
    public final Object payload;

    public StateDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // Fades out from the current alpha; the duration scales with it.
    @Override
    public final void setupValues() {
        TargetAnimator animator = (TargetAnimator) this.payload;
        float alpha = animator.target.getAlpha();
        animator.setFloatValues(alpha, 0);
        // Example: alpha 0.2 gives a 30 ms fade. A view already at alpha 0 gets a zero-length
        // animation.
        animator.setDuration((long) (alpha * 150));
    }
}
