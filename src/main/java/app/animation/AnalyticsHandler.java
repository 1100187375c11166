/*
 * Multi-purpose callback that stores an owner object and, in each interface method, casts it to
 * the type that method needs. The methods cover fading an animator in, forwarding player events to
 * listeners, building a bundled media extractor, making corner sizes relative to a rectangle, and
 * handing task results to Firebase helpers. Each method suits only one owner type, and a
 * mismatched owner makes the cast throw ClassCastException. The kind passed to the constructor is
 * stored but not read by any method shown here.
 */
package app.animation;

import android.graphics.RectF;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.messaging.FirebaseMessaging;

import messaging.MessagingTaskResult;
import outline.OutlineBounds;

public final class AnalyticsHandler implements AnimatorSetup, ListenerSet.IterationFinishedEvent, ProgressiveMediaExtractor.Factory, ShapeAppearanceModel.CornerSizeUnaryOperator, Continuation, OnSuccessListener {
    public final int kind;
    public final Object owner;

    public AnalyticsHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // AnimatorSetup
    public final void prepare() {
        // Sets a fixed fade-in from 0 to 1 over 500 ms, whatever the animator's current value is.
        ViewValueAnimator animator = (ViewValueAnimator) this.owner;
        animator.setFloatValues(0.0f, 1.0f);
        animator.setDuration(500L);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Wraps the flag set gathered during one iteration in Player.Events and passes it,
        // together with a field of the owner, to each listener's onEvents.
        com.google.android.exoplayer2.a player = (com.google.android.exoplayer2.a) this.owner;
        ((Player.Listener) obj).onEvents(player.e, new Player.Events(flagSet));
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The owner must be an ExtractorsFactory; each call builds a new adapter around it, so
        // extractors are not shared between media periods.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.owner);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        RectF rectF = (RectF) this.owner;
        RectF sharedRect = OutlineBounds.SHARED_RECT;
        // The corner size becomes relative to the owner rectangle, so it scales with the
        // rectangle's bounds.
        return RelativeCornerSize.createFromCornerSize(rectF, cornerSize);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The task result must be a MessagingTaskResult; it is passed, with the owner, to a static
        // FirebaseMessaging helper.
        FirebaseMessaging.f((FirebaseMessaging) this.owner, (MessagingTaskResult) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Lets the static SessionReportingCoordinator helper turn the finished task into the next
        // continuation result.
        return SessionReportingCoordinator.a((SessionReportingCoordinator) this.owner, task);
    }
}
