/*
 * Bundles several unrelated callback interfaces into one class with no instance fields, so the
 * seven constants are separate instances that behave exactly alike. Its animator factory builds a
 * TargetAnimator with a decelerating curve, a SetupHandler that fills in start and end values, and
 * an UpdateHandler that applies each frame. Every other method forwards to a static helper or
 * returns a fixed result: an extractor list holding only an AC-3 extractor, a database passed on
 * after a cast, bundle decoding, and typed array creation.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import carbon.widget.TabLayout;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import viewsupport.MultiViewUpdateListener;

import extractors.ExtractorsFactoryDefaults;
import functions.ArrayFactory;

import java.util.Map;

public final class CompositeHandler implements Animations.AnimatorFactory, ArrayFactory, com.applovin.exoplayer2.e_2.l_2, com.applovin.exoplayer2.g.a, SQLiteEventStore.a, ExtractorsFactory, MultiViewUpdateListener.a {
    public static final CompositeHandler ARRAY_FACTORY = new CompositeHandler();
    public static final CompositeHandler EXTRACTOR_FACTORY = new CompositeHandler();
    public static final CompositeHandler STORE_CREATOR = new CompositeHandler();
    public static final CompositeHandler MAPPER = new CompositeHandler();
    public static final CompositeHandler ACTION = new CompositeHandler();
    public static final CompositeHandler LISTENER = new CompositeHandler();
    public static final CompositeHandler FALLBACK = new CompositeHandler();

    @Override
    public final Animator getAnimator() {
        // SetupHandler and UpdateHandler both receive this same animator, so they read and write
        // one shared TargetAnimator and its target view.
        TargetAnimator animator = new TargetAnimator();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setupListener = new SetupHandler(animator);
        animator.addUpdateListener(new UpdateHandler(animator, 0));
        return animator;
    }

    @Override
    public final void b(ValueAnimator animator, View view) {
        MultiViewUpdateListener.a(animator, view);
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new Ac3Extractor()};
    }

    @Override
    public final Object apply(Object database) {
        return SQLiteEventStore.w((SQLiteDatabase) database);
    }

    @Override
    public final com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j_2.i_2.b(bundle);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // Hands this factory itself to the shared default helper, together with the URI and
        // headers.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

    @Override
    public final Object[] a(Uri uri, Map responseHeaders) {
        // Ignores the URI and headers and returns exactly what createExtractors_2 returns.
        return createExtractors_2();
    }

    @Override
    public final Object newArray(int size) {
        // Reading the field makes sure TabLayout is initialized.
        int tabLayoutInit = TabLayout.F;
        // Every slot of the new array starts as null, and a negative size throws
        // NegativeArraySizeException.
        return new TabLayout.c_2[size];
    }

    @Override
    public final Object[] createExtractors_2() {
        return com.applovin.exoplayer2.e_2.b.b_2.d();
    }
}
