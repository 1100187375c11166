/*
 * Combines several stateless callbacks in a class with no instance fields, so the six constants
 * behave identically. Its animator factory builds a TargetAnimator with a SmoothInterpolator,
 * where SetupCallbacks prepares the values and UpdateCallbacks applies each frame, both bound to
 * that one animator. The other methods are a predicate that accepts only zero, a consumer that
 * signals restored DRM keys on an event dispatcher, a version string read from a Context, and
 * bundle decoding through a static helper.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import carbon.widget.NavigationView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import interpolation.SmoothInterpolator;
import support.Filters;

public final class PlaybackCallbacks implements Animations.AnimatorFactory, Filters.IntPredicate, com.applovin.exoplayer2.g.a, Consumer, LibraryVersionComponent.VersionExtractor {
    public static final PlaybackCallbacks SINGLETON_0 = new PlaybackCallbacks();
    public static final PlaybackCallbacks SINGLETON_1 = new PlaybackCallbacks();
    public static final PlaybackCallbacks SINGLETON_2 = new PlaybackCallbacks();
    public static final PlaybackCallbacks SINGLETON_3 = new PlaybackCallbacks();
    public static final PlaybackCallbacks SINGLETON_4 = new PlaybackCallbacks();
    public static final PlaybackCallbacks SINGLETON_5 = new PlaybackCallbacks();

    @Override
    public final Animator getAnimator() {
        TargetAnimator animator = new TargetAnimator();
        animator.setInterpolator(new SmoothInterpolator());
        // Both listeners are given the animator they serve, so they act on that animator's target
        // view.
        animator.setupListener = new SetupCallbacks(animator, 0);
        animator.addUpdateListener(new UpdateCallbacks(animator, 0));
        return animator;
    }

    @Override
    public final boolean test(int value) {
        // Reading the field makes sure NavigationView is initialized.
        int navigationInit = NavigationView.i0;
        // Only 0 passes; any other value returns false.
        return value == 0;
    }

    @Override
    public final void accept(Object value) {
        ((DrmSessionEventListener.EventDispatcher) value).drmKeysRestored();
    }

    @Override
    public final String extract(Object component) {
        // The component is cast to Context, so any other type throws ClassCastException.
        return FirebaseCommonRegistrar.b((Context) component);
    }

    @Override
    public final com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.p.h.fromBundle(bundle);
    }
}
