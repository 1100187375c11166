package app.animation;

import android.database.sqlite.SQLiteDatabase;
import android.view.Display;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

/**
 * This holds one target and casts it in each interface method, so a target of the wrong type fails
 * with ClassCastException on the first call.
 */
public final class DelegatingCallback implements ValueSetupListener, com.applovin.exoplayer2.l.p_2.a, SQLiteEventStore.Producer, ListenerSet.Event,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener {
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
        if (view.getVisibility() != 0) {
            view.setAlpha(0.0F);
        }
        float alpha = view.getAlpha();
        animator.setFloatValues(alpha, 1.0F);
        animator.setDuration((long) ((1.0F - alpha) * 150.0F));
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition selection) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, selection);
    }

    @Override
    public final Object produce() {
        return SQLiteEventStore.l((SQLiteDatabase) this.target);
    }

    @Override
    public final void invoke(Object input) {
        // Mode 1 expects the applovin event target. Every other mode expects a
        // SimpleBasePlayer.State and notifies a Player.Listener.
        switch (this.mode) {
            case 1:
                com.applovin.exoplayer2.a.a.c0((com.applovin.exoplayer2.a.b_2.a) this.target, (com.applovin.exoplayer2.a.b_2) input);
                return;
            default:
                SimpleBasePlayer.p((SimpleBasePlayer.State) this.target, (Player.Listener) input);
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }
}
