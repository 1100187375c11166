/*
 * Prepares a fade-out for the TargetAnimator held as payload, running from the view's current
 * alpha down to zero.
 */
package app.animation;

import android.database.Cursor;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.ListenerSet;


import java.util.Map;

public final class EventDispatcher implements SetupListener {
    public final int kind;
    public final Object payload;

    public EventDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // Fades out from the current alpha; the duration scales with it.
    @Override
    public final void setupValues() {
        TargetAnimator animator = (TargetAnimator) this.payload;
        float alpha = animator.target.getAlpha();
        animator.setFloatValues(alpha, 0);
        // Example: alpha 0.6 gives 90 ms, and a view already at alpha 0 gets a zero-length
        // animation.
        animator.setDuration((long) (alpha * 150));
    }

}
