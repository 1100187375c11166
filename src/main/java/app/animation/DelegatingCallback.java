/*
 * Prepares a fade-in for the ViewValueAnimator given as target. The fade runs from the view's
 * current alpha to fully opaque, with a duration that scales with the distance left.
 */
package app.animation;

import android.database.sqlite.SQLiteDatabase;
import android.view.Display;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DelegatingCallback implements ValueSetupListener {
    public final int mode;
    public final Object target;

    public DelegatingCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void setupValues() {
        ViewValueAnimator animator = (ViewValueAnimator) this.target;
        View view = animator.target;
        // A view that is not VISIBLE (0) starts from transparent, so it fades in from 0 instead of
        // from a stale alpha.
        if (view.getVisibility() != 0) {
            view.setAlpha(0.0F);
        }
        float alpha = view.getAlpha();
        animator.setFloatValues(alpha, 1.0F);
        // At 150 ms per full unit of alpha, a view at alpha 0.4 gets (1 - 0.4) * 150 = 90 ms, and
        // an already opaque view gets 0 ms.
        animator.setDuration((long) ((1.0F - alpha) * 150.0F));
    }
}
