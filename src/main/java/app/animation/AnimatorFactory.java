/*
 * Stateless shared instances fill four roles: an animator provider using a fast-out-slow-in
 * interpolator, a completion listener for a remote config fetch, an HLS chunk extractor factory
 * that delegates to MediaParser, and an extractor factory offering only MP4. The class has no
 * fields, so its six static instances behave identically.
 */
package app.animation;

import android.animation.Animator;
import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

import ads.AdConfig;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorFactory implements Animations.AnimatorProvider, ExtractorsFactory,
    HlsExtractorFactory, OnCompleteListener<Boolean> {
    public static final AnimatorFactory c = new AnimatorFactory();
    public static final AnimatorFactory d = new AnimatorFactory();
    public static final AnimatorFactory e = new AnimatorFactory();
    public static final AnimatorFactory f = new AnimatorFactory();
    public static final AnimatorFactory g = new AnimatorFactory();
    public static final AnimatorFactory h = new AnimatorFactory();

    /** The splash's remote-config fetch listener. */
    public static final AnimatorFactory onFetchComplete = c;

    @Override
    public final Animator getAnimator() {
        // The setup listener and the update handler both keep a reference to this animator, so it
        // is fully wired before it is returned.
        ViewValueAnimator animator = new ViewValueAnimator();
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setupListener = new AnimatorSetupListener(animator);
        animator.addUpdateListener(new AnimatorUpdateHandler(animator, 0));
        return animator;
    }

    @Override
    public final void onComplete(Task task) {
        // The task's result is never read, so any completion, successful or failed, reaches the
        // listener.
        Intrinsics.checkNotNullParameter(task, "it");
        AdConfig.Callback listener = AdConfig.listener;
        // AdConfig.listener must be assigned before the fetch completes. Otherwise this throws
        // Kotlin's uninitialized-property exception, and AdConfig.enabled is left unset.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        listener.onAdConfigReady();
        // The flag is set only after the listener has been notified.
        AdConfig.enabled = true;
    }

    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster adjuster, Map map, ExtractorInput input, PlayerId id) throws java.io.IOException {
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, adjuster, map, input, id);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Only MP4 is probed. Each call returns a new extractor, so streams never share parsing
        // state.
        return new Extractor[] {new Mp4Extractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map headers) {
        // The URI and headers go to the ExtractorsFactory default method instead of being used to
        // choose extractors here.
        return ExtractorsFactory.super.createExtractors(uri, headers);
    }
}
