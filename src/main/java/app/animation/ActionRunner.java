/*
 * Adapter that stores one target object and exposes it through three unrelated callback
 * interfaces, casting the target to a different type in each method. The target type decides which
 * method may be called: a Callback1 target suits runAction, a ViewValueAnimator target suits
 * prepare, and a SchemaManager target suits b. Calling a method whose cast does not match the
 * stored target throws ClassCastException.
 */
package app.animation;

import android.view.View;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import consumers.ValueConsumer;
import functions.Callback1;

public final class ActionRunner implements AnimatorSetup, SQLiteEventStore.c_2, ValueConsumer {
    public final Object target;

    public ActionRunner(Object obj) {
        this.target = obj;
    }

    /**
     * Ignores its argument and invokes the target callback with null.
     */
    @Override // ValueConsumer
    public final void runAction(Object obj) {
        Callback1 callback1 = (Callback1) this.target;
        callback1.invoke(null);
    }

    @Override // AnimatorSetup
    public final void prepare() {
        ViewValueAnimator animator = (ViewValueAnimator) this.target;
        View view = animator.view;
        // A view that is not VISIBLE (0) is forced to alpha 0, so the fade always starts from
        // fully transparent instead of from a stale alpha.
        if (view.getVisibility() != 0) {
            view.setAlpha(0.0f);
        }
        float alpha = view.getAlpha();
        animator.setFloatValues(alpha, 1.0f);
        // Duration scales with the distance still to cover, so a half-faded view finishes sooner;
        // for example, alpha 0.4 gives (1 - 0.4) * 150 = 90 ms.
        animator.setDuration((long) ((1.0f - alpha) * 150));
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.c_2
    public final Object b() {
        return ((SchemaManager) this.target).getWritableDatabase();
    }
}
