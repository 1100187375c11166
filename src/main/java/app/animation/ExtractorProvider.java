/*
 * Shared instances back several library interfaces at once: the secondary animator from
 * Animations, an ADTS-only ExoPlayer extractor factory, AppLovin extractor and bundle creator
 * hooks, a Cursor mapping for SQLiteEventStore, a per-frame view update hook, and a continuation
 * for Firebase Remote Config tasks. Most methods pass their input straight to one static helper in
 * the relevant library. fromBundle sends mode 2 to com.applovin.exoplayer2.h_2.a.a.a_2.b and all
 * other modes to com.applovin.exoplayer2.x.a.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import viewsupport.MultiViewUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Map;

import extractors.ExtractorsFactoryDefaults;

/**
 * Only fromBundle reads mode. All other methods ignore it, so the eight constants differ only
 * there.
 */
public final class ExtractorProvider implements Animations.AnimatorProvider, com.applovin.exoplayer2.e_2.l_2, com.applovin.exoplayer2.g.a, SQLiteEventStore.Function,
    ExtractorsFactory, MultiViewUpdateListener.a, SuccessContinuation {
    public static final ExtractorProvider d = new ExtractorProvider(0);
    public static final ExtractorProvider e = new ExtractorProvider(1);
    public static final ExtractorProvider f = new ExtractorProvider(2);
    public static final ExtractorProvider g = new ExtractorProvider(3);
    public static final ExtractorProvider h = new ExtractorProvider(4);
    public static final ExtractorProvider i = new ExtractorProvider(5);
    public static final ExtractorProvider j = new ExtractorProvider(6);
    public static final ExtractorProvider k = new ExtractorProvider(7);
    public final int mode;

    public ExtractorProvider(int order) {
        this.mode = order;
    }

    @Override
    public final Animator getAnimator() {
        return Animations.secondaryAnimator();
    }

    @Override
    public final Object[] a(Uri value, Map key) {
        // The URI and map are ignored, so this returns the same array as createExtractors_2.
        return createExtractors_2();
    }

    @Override
    public final Object apply(Object input) {
        // Maps a Cursor through SQLiteEventStore.s. Unlike ActionDispatcher.apply, the result does
        // not depend on mode.
        return SQLiteEventStore.s((Cursor) input);
    }

    @Override
    public final void b(ValueAnimator animationFrame, View animation) {
        MultiViewUpdateListener.a(animationFrame, animation);
    }

    @Override
    public final Object[] createExtractors_2() {
        return com.applovin.exoplayer2.e_2.e.d_2.i();
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new AdtsExtractor is created on each call, so each stream parses with its own state.
        return new Extractor[] {new AdtsExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri dye, Map colorIntensity) {
        // Passes this factory, together with the URI and headers, to ExtractorsFactoryDefaults.
        return ExtractorsFactoryDefaults.createExtractors(this, dye, colorIntensity);
    }

    @Override
    public final com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        switch (this.mode) {
            case 2:
                return com.applovin.exoplayer2.h_2.a.a.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.x.a.fromBundle(bundle);
        }
    }

    @Override
    public final Task then(Object testDump) {
        // Called only when the remote config task succeeds. Its ConfigContainer result goes to
        // FirebaseRemoteConfig.e, and the Task returned there becomes the continuation's result.
        return FirebaseRemoteConfig.e((ConfigContainer) testDump);
    }
}
