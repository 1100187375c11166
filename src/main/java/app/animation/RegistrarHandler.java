/*
 * Joins several callbacks under five constants that behave alike, since the class has no fields
 * and each method forwards straight to a static helper. The animator factory returns whatever
 * Animations.createAnimator builds. The update hook passes an animator and a view to a shared
 * helper, and the remaining methods forward five ints, a Context or a Bundle.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import viewsupport.MultiViewUpdateListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class RegistrarHandler implements Animations.AnimatorFactory, com.applovin.exoplayer2.g_2.e.g_2.a, com.applovin.exoplayer2.g.a, MultiViewUpdateListener.a, LibraryVersionComponent.VersionExtractor {
    public static final RegistrarHandler ANIMATION_SETTER = new RegistrarHandler();
    public static final RegistrarHandler COLOR_EVALUATOR = new RegistrarHandler();
    public static final RegistrarHandler VERSION_READER = new RegistrarHandler();
    public static final RegistrarHandler ARGB_EVALUATOR = new RegistrarHandler();
    public static final RegistrarHandler PROVIDER = new RegistrarHandler();

    @Override
    public final Animator getAnimator() {
        return Animations.createAnimator();
    }

    @Override
    public final void b(ValueAnimator animator, View view) {
        MultiViewUpdateListener.c(animator, view);
    }

    @Override
    public final boolean evaluate(int width, int height, int blurLevel, int widthMeasureSpec, int heightMeasureSpec) {
        // All five ints are passed through unchanged, and the helper's answer is returned as is.
        return com.applovin.exoplayer2.g_2.e.g_2.c(width, height, blurLevel, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final String extract(Object component) {
        return FirebaseCommonRegistrar.a((Context) component);
    }

    @Override
    public final com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j_2.c_2.e_2.b(bundle);
    }
}
