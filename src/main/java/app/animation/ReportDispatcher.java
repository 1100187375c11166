/*
 * Shared callback instances for reporting and media glue: uploading stored error reports, building
 * an ease-in-out fade-in animator, notifying DRM listeners and recreating objects from Bundles.
 * The five static instances carry no state and behave the same; their names only mark where each
 * is used. Report upload runs when the flag is true, collection is enabled and a further static
 * check fails. It reads report files from disk, filters them, sorts them and sends them as one
 * JSON batch under the "error_reports" key.
 */
package app.animation;

import android.animation.Animator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.applovin.exoplayer2.az;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

import collections.ListSorting;
import errors.ErrorReportData;
import errors.ReportOrder;
import errors.ReportUploadCallback;
import reporting.ViewModelDelegates;
import sdk.SdkCallbacks;
import sdk.SdkConfig;

public final class ReportDispatcher implements ViewAnimations.AnimatorFactory, com.facebook.internal.r_2.a, androidx.activity.result.a, Bundleable.Creator, Consumer {
    public static final ReportDispatcher ANIMATOR_FACTORY = new ReportDispatcher();
    public static final ReportDispatcher APPLOVIN_BUNDLE_CREATOR = new ReportDispatcher();
    public static final ReportDispatcher FEATURE_CALLBACK = new ReportDispatcher();
    public static final ReportDispatcher RESULT_CALLBACK = new ReportDispatcher();
    public static final ReportDispatcher TRACKS_GROUP_CREATOR = new ReportDispatcher();

    @Override // com.facebook.internal.r_2.a
    public final void c(boolean z) {
        File[] reportFiles;
        if (z) {
            SdkConfig sdkConfig = SdkConfig.INSTANCE;
            // Both conditions must hold: collection enabled by config, and the static check on the
            // facebook internal class returning false.
            if (SdkConfig.isCollectionEnabled() && !com.facebook.internal.u0_2.C()) {
                File reportDirectory = ViewModelDelegates.reportDirectory();
                if (reportDirectory == null) {
                    // A missing report directory is treated as an empty list, so an upload is
                    // still attempted with an empty array.
                    reportFiles = new File[0];
                } else {
                    reportFiles = reportDirectory.listFiles(com.facebook.internal.w_2.c);
                }
                ArrayList arrayList = new ArrayList();
                int length = reportFiles.length;
                int i = 0;
                while (i < length) {
                    File file = reportFiles[i];
                    i++;
                    ErrorReportData report = new ErrorReportData(file);
                    // Only reports that parsed with both details and a timestamp are kept; the
                    // others are skipped without error.
                    if (report.details != null && report.timestamp != null) {
                        arrayList.add(report);
                    }
                }
                // Sorting before the cap decides which reports make the first 1000 sent.
                ListSorting.sortWith(arrayList, ReportOrder.INSTANCE);
                JSONArray jSONArray = new JSONArray();
                int index = 0;
                // At most 1000 reports are sent at once.
                while (index < arrayList.size() && index < 1000) {
                    int next = index + 1;
                    jSONArray.put(arrayList.get(index));
                    index = next;
                }
                // The callback receives the full filtered list, including any reports beyond the
                // 1000 in the JSON batch.
                ViewModelDelegates.sendReports("error_reports", jSONArray, new ReportUploadCallback(arrayList));
            }
        }
    }

    @Override // ViewAnimations.AnimatorFactory
    public final Animator getAnimator() {
        ViewValueAnimator animator = new ViewValueAnimator();
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(accelerateDecelerateInterpolator);
        // Kind 0 AnalyticsHandler setup fades the value from 0 to 1 over 500 ms.
        animator.setup = new AnalyticsHandler(animator, 0);
        animator.addUpdateListener(new EasedUpdateListener(animator, accelerateDecelerateInterpolator));
        return animator;
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    public final com.applovin.exoplayer2.g fromBundle_2(Bundle bundle) {
        // Not an interface override here; it delegates to the applovin creator.
        return az.a.fromBundle(bundle);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Rebuilds a Tracks.Group from its Bundle form through the library's own creator.
        return Tracks.Group.CREATOR.fromBundle(bundle);
    }

    @Override // androidx.activity.result.a
    public final void b(Object obj) {
        SdkCallbacks.ActivityResultData resultData = (SdkCallbacks.ActivityResultData) obj;
        // Read only for its class-initialization side effect.
        int i = LoginButton.A;
    }
}
