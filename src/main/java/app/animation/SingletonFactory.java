/*
 * Field-less instances, six of them and all interchangeable, implement several unrelated hooks by
 * forwarding each one to a static helper. The hooks are the primary animator from Animations,
 * AppLovin extractor and bundle creator entry points, a SQLiteEventStore Cursor mapping, a
 * per-frame view update hook, and a Firebase library version extractor that reads from a Context.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import viewsupport.MultiViewUpdateListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Map;

public final class SingletonFactory implements Animations.AnimatorProvider, com.applovin.exoplayer2.e_2.l_2, com.applovin.exoplayer2.g.a, SQLiteEventStore.Function, MultiViewUpdateListener.a,
    LibraryVersionComponent.VersionExtractor {
    public static final SingletonFactory c = new SingletonFactory();
    public static final SingletonFactory d = new SingletonFactory();
    public static final SingletonFactory e = new SingletonFactory();
    public static final SingletonFactory f = new SingletonFactory();
    public static final SingletonFactory g = new SingletonFactory();
    public static final SingletonFactory h = new SingletonFactory();

    @Override
    public final Object[] a(Uri value, Map key) {
        // The URI and map are ignored, so the result equals createExtractors_2.
        return createExtractors_2();
    }

    @Override
    public final Object apply(Object input) {
        // Maps a Cursor through SQLiteEventStore.a0. There is no mode to switch on, so every
        // instance behaves the same.
        return SQLiteEventStore.a0((Cursor) input);
    }

    @Override
    public final void b(ValueAnimator animationFrame, View animation) {
        // Each animation frame is passed unchanged, with its view, to MultiViewUpdateListener.b.
        MultiViewUpdateListener.b(animationFrame, animation);
    }

    @Override
    public final Object[] createExtractors_2() {
        return com.applovin.exoplayer2.e_2.a.a.e();
    }

    @Override
    public final String extract(Object endpoint) {
        // The argument must be a Context. It is cast and passed to FirebaseCommonRegistrar.d, and
        // the string that method returns is the extracted version.
        return FirebaseCommonRegistrar.d((Context) endpoint);
    }

    @Override
    public final com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j_2.c_2.c_3.d(bundle);
    }

    @Override
    public final Animator getAnimator() {
        return Animations.primaryAnimator();
    }
}
