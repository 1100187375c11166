/*
 * Shared instances with mode 0 to 6 act as an animator provider, as extractor factories for
 * ExoPlayer and AppLovin, and as bundle creators. Only fromBundle_2 reads mode: mode 2 restores
 * through com.applovin.exoplayer2.h_2.a.a.b, and every other mode goes through
 * com.applovin.exoplayer2.v.F. The ExoPlayer factory offers only an AC-4 extractor, while a and
 * createExtractors_2 both return the array from com.applovin.exoplayer2.e_2.c.b_2.e().
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.video.VideoSize;
import viewsupport.MultiViewUpdateListener;

import java.util.Map;

import extractors.ExtractorsFactoryDefaults;

public final class CodecExtractorFactory implements Animations.AnimatorProvider, com.applovin.exoplayer2.e_2.l_2, ExtractorsFactory,
    Bundleable.Creator, MultiViewUpdateListener.a {
    public static final CodecExtractorFactory d = new CodecExtractorFactory(0);
    public static final CodecExtractorFactory e = new CodecExtractorFactory(1);
    public static final CodecExtractorFactory f = new CodecExtractorFactory(2);
    public static final CodecExtractorFactory g = new CodecExtractorFactory(3);
    public static final CodecExtractorFactory h = new CodecExtractorFactory(4);
    public static final CodecExtractorFactory i = new CodecExtractorFactory(5);
    public static final CodecExtractorFactory j = new CodecExtractorFactory(6);
    /**
     * Read only by fromBundle_2.
     */
    public final int mode;

    public CodecExtractorFactory(int type) {
        this.mode = type;
    }

    @Override
    public final Animator getAnimator() {
        // Built the same way as the AnimatorFactory animator, but with a decelerate interpolator
        // and index-0 setup and update listeners that reference the animator itself.
        ViewValueAnimator animator = new ViewValueAnimator();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setupListener = new IndexedSetupListener(animator, 0);
        animator.addUpdateListener(new IndexedUpdateHandler(animator, 0));
        return animator;
    }

    @Override
    public final Object[] a(Uri background, Map borderRadius) {
        // The URI and map are ignored, so the result is the same as createExtractors_2.
        return createExtractors_2();
    }

    @Override
    public final void b(ValueAnimator animationFrame, View animation) {
        // Each animation frame is passed unchanged, with its view, to MultiViewUpdateListener.d.
        MultiViewUpdateListener.d(animationFrame, animation);
    }

    @Override
    public final Object[] createExtractors_2() {
        return com.applovin.exoplayer2.e_2.c.b_2.e();
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new Ac4Extractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri bundle, Map ao) {
        // Passes this factory, together with the URI and map, to ExtractorsFactoryDefaults.
        return ExtractorsFactoryDefaults.createExtractors(this, bundle, ao);
    }

    public final com.applovin.exoplayer2.g fromBundle_2(Bundle bundle) {
        switch (this.mode) {
            case 2:
                return com.applovin.exoplayer2.h_2.a.a.b(bundle);
            default:
                return com.applovin.exoplayer2.v.F.fromBundle(bundle);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle actualBundle) {
        // Unlike fromBundle_2, this ignores mode and always restores a VideoSize.
        return VideoSize.CREATOR.fromBundle(actualBundle);
    }
}
