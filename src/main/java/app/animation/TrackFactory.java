package app.animation;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.h.ac_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Consumer;

import extractors.ExtractorsDefaults;
import interpolators.SoftInterpolator;

import java.util.Map;

/**
 * Stateless singletons; the field names only say which interface each caller uses.
 */
public final class TrackFactory implements ViewAnimations.AnimatorFactory, com.applovin.exoplayer2.g.e.g_2.a, com.applovin.exoplayer2.g_2.a, ExtractorsFactory, Consumer {
    public static final TrackFactory ANIMATOR_FACTORY = new TrackFactory();
    public static final TrackFactory FRAME_PREDICATE = new TrackFactory();
    public static final TrackFactory APPLOVIN_BUNDLE_CREATOR = new TrackFactory();
    public static final TrackFactory EXTRACTORS_FACTORY = new TrackFactory();
    public static final TrackFactory SAMPLE_CONSUMER = new TrackFactory();

    @Override // ViewAnimations.AnimatorFactory
    public final Animator getAnimator() {
        // The setup object and the update listener keep this animator, so a new one is built per
        // call.
        ViewValueAnimator animator = new ViewValueAnimator();
        animator.setInterpolator(new SoftInterpolator());
        animator.setup = new TargetSetup(animator);
        animator.addUpdateListener(new FrameUpdateListener(animator, 0));
        return animator;
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        SampleQueue.a((SampleQueue.b_2) obj);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return TsExtractor.a();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes itself, so the shared defaults helper can reach this factory's own TS extractor
        // list.
        return ExtractorsDefaults.createExtractors(this, uri, map);
    }

    @Override // com.applovin.exoplayer2.g.e.g_2.a
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return com.applovin.exoplayer2.e.f.d_2.f(i, i2, i3, i4, i5);
    }

    @Override // com.applovin.exoplayer2.g_2.a
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return ac_2.b(bundle);
    }
}
