/*
 * Shared, stateless instances that build an animator with fast-out linear-in easing, supply a
 * transport stream extractor and act as a consumer that does nothing. All five static instances
 * behave the same; their names only mark where each one is used.
 */
package app.animation;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Consumer;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import java.util.Map;

public final class TrackFactory implements ViewAnimations.AnimatorFactory, ExtractorsFactory, Consumer {
    public static final TrackFactory ANIMATOR_FACTORY = new TrackFactory();
    public static final TrackFactory FRAME_PREDICATE = new TrackFactory();
    public static final TrackFactory APPLOVIN_BUNDLE_CREATOR = new TrackFactory();
    public static final TrackFactory EXTRACTORS_FACTORY = new TrackFactory();
    public static final TrackFactory SAMPLE_CONSUMER = new TrackFactory();

    @Override // ViewAnimations.AnimatorFactory
    public final Animator getAnimator() {
        ViewValueAnimator animator = new ViewValueAnimator();
        animator.setInterpolator(new FastOutLinearInInterpolator());
        // The setup and the update listener both hold the same animator they configure.
        animator.setup = new TargetSetup(animator);
        animator.addUpdateListener(new FrameUpdateListener(animator, 0));
        return animator;
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Without a URI, only MPEG transport streams are tried.
        return new Extractor[] {new TsExtractor()};
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // With a URI, falls back to the interface's default, which is not overridden here.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
