/*
 * A single mode-tagged class implements many unrelated callback interfaces, and shared static
 * instances exist for mode values 0, 2, 3, 4, 5, 6, 8, 9, 10 and 11. Only accept, apply and
 * fromBundle switch on mode. Each of them has one special mode value, and every other value falls
 * to its default branch. The other methods ignore mode. onCompleted does the most work: when its
 * feature flag arrives enabled, it sends pending crash reports and installs a process-wide
 * uncaught exception handler if none is stored yet. If the crash shield feature is also on, it
 * turns report files into Graph API POST requests and sends them as one asynchronous batch.
 */
package app.animation;

import android.animation.Animator;
import android.database.Cursor;
import android.os.Bundle;

import carbon.widget.NavigationView;

import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Consumer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import analysis.AnalysisReport;
import analysis.ReportFilter;
import analysis.ReportUploadCallback;
import app.dispatch.RequestBatch;
import app.dispatch.SdkSettings;
import collection.ArrayFactory;
import crash.CrashHandler;
import crashshield.CrashShield;
import events.EventTarget;
import guard.ShieldHandler;
import instrument.ViewModelDelegates;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Animations.AnimatorProvider, ArrayFactory, FeatureManager.Callback, SQLiteEventStore.Function, Bundleable.Creator, Consumer,
    Id3Decoder.FramePredicate, ProgressiveMediaExtractor.Factory, Transformer {
    public static final ActionDispatcher MODE_CRASH_SHIELD = new ActionDispatcher(0);
    public static final ActionDispatcher MODE_ZERO = new ActionDispatcher(2);
    public static final ActionDispatcher MODE_THREE = new ActionDispatcher(3);
    public static final ActionDispatcher MODE_FOUR = new ActionDispatcher(4);
    public static final ActionDispatcher MODE_FIVE = new ActionDispatcher(5);
    public static final ActionDispatcher MODE_SIX = new ActionDispatcher(6);
    public static final ActionDispatcher MODE_EIGHT = new ActionDispatcher(8);
    public static final ActionDispatcher MODE_NINE = new ActionDispatcher(9);
    public static final ActionDispatcher MODE_TEN = new ActionDispatcher(10);
    public static final ActionDispatcher MODE_ELEVEN = new ActionDispatcher(11);
    /**
     * Chooses the branch taken in accept, apply and fromBundle; it is fixed at construction.
     */
    public final int mode;

    public ActionDispatcher(int mode) {
        this.mode = mode;
    }

    // Installs the crash handler and, when crash shield is enabled, uploads pending reports.
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            CrashHandler.Companion companion = CrashHandler.Companion;
            // Locking on the companion makes the check of CrashHandler.instance and the install
            // one step, so two concurrent callbacks in this method cannot both wrap the default
            // handler.
            synchronized (companion) {
                if (SdkSettings.isInitialized()) {
                    companion.sendReports();
                }
                if (CrashHandler.instance != null) {
                    CrashHandler.Companion current = CrashHandler.Companion;
                    String tag = CrashHandler.TAG;
                } else {
                    // The current default handler is passed into the new CrashHandler before that
                    // instance replaces it. The instance is stored in CrashHandler.instance, so
                    // later calls take the other branch.
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler));
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ShieldHandler.enabled = true;
                // Uploading runs only once SdkSettings is initialized, because the application id
                // used in the request path is read from it, and only when
                // com.facebook.internal.u0_2.C() returns false.
                if (SdkSettings.isInitialized() && !com.facebook.internal.u0_2.C()) {
                    File directory = ViewModelDelegates.getReportDirectory();
                    File[] files;
                    // A missing directory and a null listFiles result (not a directory, or an I/O
                    // error) both become an empty array. The loop then runs zero times and no
                    // batch is sent.
                    if (directory == null) {
                        files = new File[0];
                    } else {
                        files = directory.listFiles(ReportFilter.INSTANCE);
                        if (files == null) {
                            files = new File[0];
                        }
                    }
                    ArrayList<GraphRequest> requests = new ArrayList<>();
                    int length = files.length;
                    int index = 0;
                    // Each file accepted by ReportFilter is loaded, and only a report that passes
                    // isValid becomes a request.
                    while (index < length) {
                        File reportFile = files[index];
                        index++;
                        AnalysisReport report = ((AnalysisReport.Loader) null).load(reportFile);
                        if (report.isValid()) {
                            JSONObject params = new JSONObject();
                            try {
                                // The whole report goes as one string under the key crash_shield.
                                // A JSONException drops only this report and the loop moves on.
                                params.put("crash_shield", report.toString());
                                GraphRequest.Companion graphCompanion = GraphRequest.Companion;
                                Object[] args = new Object[1];
                                args[0] = SdkSettings.getApplicationId();
                                // The Graph path is built from the application id; for example, an
                                // id of 123 gives 123/instruments.
                                String graphPath = String.format("%s/instruments", Arrays.copyOf(args, 1));
                                Intrinsics.checkNotNullExpressionValue(graphPath, "java.lang.String.format(format, *args)");
                                // Each request gets its own ReportUploadCallback, built from the
                                // report it carries.
                                requests.add(graphCompanion.newPostRequest(null, graphPath, params, new ReportUploadCallback(report)));
                            } catch (JSONException e) {
                            }
                        }
                    }
                    // All requests are sent together in one asynchronous batch, and only if at
                    // least one report produced a request.
                    if (!requests.isEmpty()) {
                        RequestBatch batch = new RequestBatch(requests);
                        GraphRequest.Companion.executeBatchAsync(batch);
                    }
                }
                // This flag is set whenever the CrashShield feature is enabled, whether or not the
                // upload step ran.
                CrashShield.enabled = true;
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }

    @Override
    public final void accept(Object input) {
        // Mode 1 only checks that the input is a non-null EventTarget. Every other mode casts the
        // input to a DRM event dispatcher and signals that keys were removed.
        switch (mode) {
            case 1:
                Objects.requireNonNull((EventTarget) input);
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) input).drmKeysRemoved();
                return;
        }
    }

    @Override
    public final Object apply(Object input) {
        // Mode 5 advances the Cursor and returns, boxed, whether a row was available. Any other
        // mode passes the input to DataTransportCrashlyticsReportSender.a as a CrashlyticsReport.
        switch (mode) {
            case 5:
                return ((Cursor) input).moveToNext();
            default:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
        }
    }

    @Override
    public final Object newArray(int length) {
        return new NavigationView.c_2[length];
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId receivable) {
        // Every mode builds a MediaParser-backed extractor for the given player id.
        return new MediaParserExtractorAdapter(receivable);
    }

    @Override
    public final boolean evaluate(int frameId, int flags, int contentLength, int i3, int i4) {
        // The four trailing arguments are compared as characters, so the frame ids COMM and MLLT
        // match. When frameId is 2, the fourth character is not checked, so COM and MLL match as
        // well.
        return (flags == 'C' && contentLength == 'O' && i3 == 'M' && (i4 == 'M' || frameId == 2)) || (flags == 'M' && contentLength == 'L' && i3 == 'L' && (i4 == 'T' || frameId == 2));
    }

    @Override
    public final Bundleable fromBundle(Bundle payload) {
        // Mode 6 restores a Tracks object from the bundle; any other mode restores
        // TrackSelectionParameters.
        switch (mode) {
            case 6:
                return Tracks.CREATOR.fromBundle(payload);
            default:
                return TrackSelectionParameters.fromBundle(payload);
        }
    }

    @Override
    public final Animator getAnimator() {
        // This provider supplies no animator, so callers receive null.
        return null;
    }
}
