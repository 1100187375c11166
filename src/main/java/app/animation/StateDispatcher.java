package app.animation;

import android.view.View;

import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

import playback.PlaybackSnapshot;
import viewsupport.InsetsListener;
import viewsupport.WindowInsetsWrapper;

/**
 * kind selects only the invoke branch. The other methods cast payload directly, so payload must
 * match the interface the instance is handed through.
 */
public final class StateDispatcher implements SetupListener, com.applovin.exoplayer2.l.p_2.a, LoginClient.c_2, SynchronizationGuard.CriticalSection, ListenerSet.Event, InsetsListener {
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

    @Override
    public final Object execute() {
        return ((EventStore)payload).cleanUp();
    }

    @Override
    public final void invoke(Object state) {
        // Kind 1 expects a b_2.a payload and kind 4 a PlaybackSnapshot. Any other kind expects a
        // SimpleBasePlayer.State.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a.q((com.applovin.exoplayer2.a.b_2.a) payload, (com.applovin.exoplayer2.a.b_2) state);
                break;
            case 4:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) payload;
                ((Player.Listener) state).onIsPlayingChanged(com.google.android.exoplayer2.a.l(snapshot));
                break;
            default:
                SimpleBasePlayer.k((SimpleBasePlayer.State) payload, (Player.Listener) state);
                break;
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        // payload must be the SearchView whose insets are being applied.
        return SearchView.e((SearchView) payload, v, insets);
    }
}
