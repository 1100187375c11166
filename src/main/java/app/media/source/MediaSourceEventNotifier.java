/*
 * Static hooks that mirror the MediaSourceEventListener callbacks for format changes, load start,
 * completion, cancellation, errors and upstream discards. Each of the six methods has an empty
 * body, so a call ignores all its arguments, including the listener, and delivers no event to any
 * listener.
 */
package app.media.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceEventNotifier {

    public static void onDownstreamFormatChanged(
        MediaSourceEventListener eventDispatcher,
        int i,
        @Nullable MediaSource.MediaPeriodId id,
        MediaLoadData data) {}

    public static void onLoadStarted(
        MediaSourceEventListener eventDispatcher,
        int i,
        @Nullable MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData) {}

    public static void onUpstreamDiscarded(
        MediaSourceEventListener eventDispatcher,
        int i,
        MediaSource.MediaPeriodId mediaPeriodId,
        MediaLoadData mediaLoadData) {}

    public static void onLoadCompleted(
        MediaSourceEventListener eventDispatcher,
        int i,
        @Nullable MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData) {}

    public static void onLoadCanceled(
        MediaSourceEventListener eventDispatcher,
        int i,
        @Nullable MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData) {}

    /**
     * The IOException and the wasCancelled flag are dropped as well; the error is neither rethrown
     * nor recorded here, so callers that need it must handle it themselves.
     */
    public static void onLoadError(
        MediaSourceEventListener eventDispatcher,
        int i,
        @Nullable MediaSource.MediaPeriodId mediaPeriodId,
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData,
        IOException e,
        boolean wasCancelled) {}
}
