package app.animation;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

import functions.Mapper;
import support.Converter;

import java.util.Map;

/**
 * kind picks the invoke and apply branch, and payload is cast differently per method. The kind and
 * payload pair must match the interface the instance is used through.
 */
public final class EventDispatcher implements SetupListener, Mapper, SQLiteEventStore.a, ListenerSet.Event, FirebaseInstanceIdInternal.NewTokenListener {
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
        // Example: alpha 0.6 gives a 90 ms fade and full alpha gives 150 ms. An already invisible
        // view gets 0 ms.
        animator.setDuration((long) (alpha * 150));
    }

    @Override
    public final void invoke(Object state) {
        // Kind 3 expects an exoplayer2.a payload; every other kind treats payload as Tracks.
        switch (kind) {
            case 3:
                com.google.android.exoplayer2.a source = (com.google.android.exoplayer2.a) payload;
                ((Player.Listener) state).onAvailableCommandsChanged(source.O);
                break;
            default:
                SimpleBasePlayer.v((Tracks) payload, (Player.Listener) state);
                break;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kind 1 expects a Converter payload. Any other kind expects a Map payload and a Cursor
        // value.
        switch (kind) {
            case 1:
                return ((Converter) payload).convert(value);
            default:
                return SQLiteEventStore.k0((Map) payload, (Cursor) value);
        }
    }

    @Override
    public final void onNewToken(String token) {
        FirebaseMessaging.e((FirebaseMessaging) payload, token);
    }

}
