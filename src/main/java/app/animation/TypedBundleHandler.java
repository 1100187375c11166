/*
 * Bundles several callbacks and, unlike the other handlers here, carries a type code; the eight
 * constants hold codes 0 to 7. Only fromBundle reads the code: 4 decodes a DeviceInfo and every
 * other value decodes a TrackGroup. The animator factory builds a TargetAnimator with a
 * SmoothInterpolator, a SetupDispatcher built with 80 and an UpdateDispatcher, all sharing that
 * animator. The other methods give a WAV-only extractor list, a second bundle decoder, a callback
 * invoker and a remote-config fetch continuation.
 */
package app.animation;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h_2.ad_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import extractors.ExtractorsFactoryDefaults;
import interpolation.SmoothInterpolator;

import java.util.Map;

public final class TypedBundleHandler implements Animations.AnimatorFactory, com.applovin.exoplayer2.l_2.p_2.a, Bundleable.Creator, ExtractorsFactory, SuccessContinuation {
    public static final TypedBundleHandler CREATOR_0 = new TypedBundleHandler(0);
    public static final TypedBundleHandler CREATOR_1 = new TypedBundleHandler(1);
    public static final TypedBundleHandler CREATOR_2 = new TypedBundleHandler(2);
    public static final TypedBundleHandler CREATOR_3 = new TypedBundleHandler(3);
    public static final TypedBundleHandler CREATOR_4 = new TypedBundleHandler(4);
    public static final TypedBundleHandler CREATOR_5 = new TypedBundleHandler(5);
    public static final TypedBundleHandler CREATOR_6 = new TypedBundleHandler(6);
    public static final TypedBundleHandler CREATOR_7 = new TypedBundleHandler(7);
    /**
     * Set once per instance; fromBundle is the only code shown that reads it.
     */
    public final int type;

    @Override
    public final Animator getAnimator() {
        TargetAnimator animator = new TargetAnimator();
        animator.setInterpolator(new SmoothInterpolator());
        animator.setupListener = new SetupDispatcher(animator, 80);
        animator.addUpdateListener(new UpdateDispatcher(animator, 0));
        return animator;
    }

    public TypedBundleHandler(int type) {
        this.type = type;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Example: CREATOR_4 decodes a DeviceInfo, while CREATOR_0 and CREATOR_7 both decode a
        // TrackGroup.
        switch (type) {
            case 4:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            default:
                return TrackGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Builds a new WAV extractor on each call, so separate calls never share one extractor.
        return new Extractor[] {new WavExtractor()};
    }

    public final com.applovin.exoplayer2.g fromBundle_2(Bundle bundle) {
        // Ignores type, so every instance decodes a bundle the same way here.
        return ad_2.b(bundle);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

    @Override
    public final void invoke(Object initialValue) {
        ((an.b) initialValue).b();
    }

    @Override
    public final Task then(Object fetchResponse) {
        // The argument must be a FetchResponse. It is handed to a static helper, and the task that
        // helper produces is returned.
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) fetchResponse);
    }
}
