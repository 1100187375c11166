/*
 * Shared, stateless instances serving several interfaces: building an animator with a smooth
 * interpolator, supplying extractors for both the applovin and the exoplayer media stacks,
 * updating views from a value animator and continuing a remote config fetch. The five static
 * instances behave the same; their names only mark the use each is registered for. Each method
 * delegates to a library helper and holds no state between calls.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import viewsupport.MultiViewUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import extractors.ExtractorsDefaults;
import interpolators.SmoothInterpolator;

import java.util.Map;

public final class ViewAnimatorFactory implements ViewAnimations.AnimatorFactory, com.applovin.exoplayer2.e_2.l_2, ExtractorsFactory, MultiViewUpdateListener.a, SuccessContinuation {
    public static final ViewAnimatorFactory ANIMATOR_FACTORY = new ViewAnimatorFactory();
    public static final ViewAnimatorFactory APPLOVIN_EXTRACTORS_FACTORY = new ViewAnimatorFactory();
    public static final ViewAnimatorFactory EXTRACTORS_FACTORY = new ViewAnimatorFactory();
    public static final ViewAnimatorFactory VIEW_UPDATE_LISTENER = new ViewAnimatorFactory();
    public static final ViewAnimatorFactory REMOTE_CONFIG_CONTINUATION = new ViewAnimatorFactory();

    @Override // ViewAnimations.AnimatorFactory
    public final Animator getAnimator() {
        ViewValueAnimator animator = new ViewValueAnimator();
        animator.setInterpolator(new SmoothInterpolator());
        // Each call builds a new animator with its own setup and listener.
        animator.setup = new EditAudioFragment(animator);
        animator.addUpdateListener(new ValueUpdateListener(animator, 0));
        return animator;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final Object[] a(Uri uri, Map map) {
        // The URI and headers are ignored; the result is the same as the call without arguments.
        return createExtractors_2();
    }

    @Override // com.google.android.material.internal.MultiViewUpdateListener.a
    public final void b(ValueAnimator valueAnimator, View view) {
        // Delegates each animator frame for each view to the static helper on
        // MultiViewUpdateListener.
        MultiViewUpdateListener.d(valueAnimator, view);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final Object[] createExtractors_2() {
        return com.applovin.exoplayer2.e_2.f.d_2.e();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Without a URI, only MPEG program streams are tried.
        return new Extractor[] {new PsExtractor()};
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory to the shared helper, which picks extractors from the URI and
        // headers.
        return ExtractorsDefaults.createExtractors(this, uri, map);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // The fetch response is handed to a static FirebaseRemoteConfig helper, whose Task becomes
        // the next step of the chain.
        return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
    }
}
