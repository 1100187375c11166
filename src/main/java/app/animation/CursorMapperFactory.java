/*
 * Shared, stateless callback instances that each serve several unrelated interfaces: starting
 * event collection, building an ease-in-out animator, mapping database cursors, counting text
 * length and supplying media extractors. The eight static instances differ only in their kind
 * value, and no method shown here reads it, so they behave the same. Event collection is guarded
 * by CrashShield, so a failure in the collector or the scheduler is reported to that class's
 * handler instead of propagating.
 */
package app.animation;

import android.animation.Animator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.material.textfield.TextInputLayout;

import events.EventCollector;
import events.EventScheduler;
import extractors.ExtractorsDefaults;
import safety.CrashShield;
import sdk.SdkConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CursorMapperFactory implements ViewAnimations.AnimatorFactory, com.facebook.internal.r_2.a, SQLiteEventStore.a, ExtractorsFactory, TrackSelector.InvalidationListener, TextInputLayout.LengthCounter {
    public static final CursorMapperFactory KIND_0 = new CursorMapperFactory(0);
    public static final CursorMapperFactory KIND_1 = new CursorMapperFactory(1);
    public static final CursorMapperFactory KIND_2 = new CursorMapperFactory(2);
    public static final CursorMapperFactory KIND_3 = new CursorMapperFactory(3);
    public static final CursorMapperFactory KIND_4 = new CursorMapperFactory(4);
    public static final CursorMapperFactory KIND_5 = new CursorMapperFactory(5);
    public static final CursorMapperFactory KIND_6 = new CursorMapperFactory(6);
    public static final CursorMapperFactory KIND_7 = new CursorMapperFactory(7);
    public final int kind;

    public CursorMapperFactory(int i) {
        this.kind = i;
    }

    @Override // com.facebook.internal.r_2.a
    public final void c(boolean z) {
        if (z) {
            EventCollector eventCollector = EventCollector.INSTANCE;
            synchronized (EventCollector.class) {
                if (!CrashShield.isBlocked(EventCollector.class)) {
                    try {
                        // Collection is started only once.
                        if (EventCollector.started.getAndSet(true)) {
                            return;
                        }
                        SdkConfig sdkConfig = SdkConfig.INSTANCE;
                        if (SdkConfig.isCollectionEnabled()) {
                            EventCollector.enable();
                        }
                        EventScheduler eventScheduler = EventScheduler.INSTANCE;
                        if (!CrashShield.isBlocked(EventScheduler.class)) {
                            try {
                                // Starts at once with no delay and repeats every 500 ms on the
                                // scheduler's executor.
                                EventScheduler.executor.scheduleAtFixedRate(EventScheduler.task, 0L, 500, TimeUnit.MILLISECONDS);
                            } catch (Throwable th) {
                                // Scheduler failures are handled separately from collector
                                // failures, so a scheduling error is attributed to EventScheduler.
                                CrashShield.handleThrowable(th, EventScheduler.class);
                            }
                        }
                    } catch (Throwable th2) {
                        CrashShield.handleThrowable(th2, EventCollector.class);
                    }
                }
            }
        }
    }

    @Override // ViewAnimations.AnimatorFactory
    public final Animator getAnimator() {
        // Builds a fresh animator on each call, so callers never share animation state.
        ViewValueAnimator animator = new ViewValueAnimator();
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(accelerateDecelerateInterpolator);
        // Kind 0 ResultHandler setup fades the value from 1 to 0 over 500 ms.
        animator.setup = new ResultHandler(animator, 0);
        // The listener gets the same interpolator instance that is set on the animator.
        animator.addUpdateListener(new EasedFrameListener(animator, accelerateDecelerateInterpolator));
        return animator;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a
    public final Object apply(Object obj) {
        // The argument must be a Cursor; the mapping is delegated to SQLiteEventStore.
        return SQLiteEventStore.y((Cursor) obj);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        // A null Editable counts as length 0.
        return editable != null ? editable.length() : 0;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Without a URI, only fragmented MP4 is tried.
        return new Extractor[] {new FragmentedMp4Extractor()};
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory to the shared helper, which decides from the URI and headers which
        // extractors to build.
        return ExtractorsDefaults.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
    }
}
