/*
 * Groups several stateless callback roles in one class with no instance fields, so the six
 * constants behave alike. As an animator factory it returns null. Its extractor factory offers
 * only an Ogg extractor, and its int predicate accepts only zero. The task continuation and the
 * version extractor forward to static helpers.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import extractors.ExtractorsFactoryDefaults;
import support.Filters;
import views.ItemView;

import java.util.Map;

public final class ExtractorHandler implements Animations.AnimatorFactory, Filters.IntPredicate, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, Continuation {
    public static final ExtractorHandler SINGLETON_0 = new ExtractorHandler();
    public static final ExtractorHandler SINGLETON_1 = new ExtractorHandler();
    public static final ExtractorHandler SINGLETON_2 = new ExtractorHandler();
    public static final ExtractorHandler SINGLETON_3 = new ExtractorHandler();
    public static final ExtractorHandler SINGLETON_4 = new ExtractorHandler();
    public static final ExtractorHandler SINGLETON_5 = new ExtractorHandler();

    @Override
    public final Animator getAnimator() {
        return null;
    }

    @Override
    public final boolean test(int type) {
        // Reading the field makes sure ItemView is initialized.
        int itemViewInit = ItemView.DEFAULT_MODE;
        // Only 0 passes; for example, test(1) and test(-1) both return false.
        return type == 0;
    }

    @Override
    public final Object then(Task anchorTask) {
        // Forwards the finished task to a static helper and returns whatever that helper gives
        // back.
        return FcmBroadcastProcessor.b(anchorTask);
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new OggExtractor()};
    }

    @Override
    public final String extract(Object component) {
        // The component must be a Context; any other type throws ClassCastException.
        return FirebaseCommonRegistrar.c((Context) component);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // Passes this factory itself, with the URI and headers, to the shared default helper.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
    }

}
