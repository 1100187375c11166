/*
 * Gives fixed answers to MediaSource queries and offers a forwarding prepare call.
 */
package app.media.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class MediaSourceUtils {

    /**
     * Always true, whatever source is passed.
     */
    public static boolean isMultiPeriod(MediaSource mediaSource) { return true; }

    /**
     * Always null, regardless of the source.
     */
    @Nullable
    public static Timeline getInitialTimeline(MediaSource mediaSource) { return null; }

    @Deprecated
    public static void prepareSourceWithoutPlayerId(
        MediaSource mediaSource,
        MediaSource.MediaSourceCaller caller,
        @Nullable TransferListener transferListener) {

        // Forwards to the three-argument prepareSource with PlayerId.UNSET, because no player id
        // is available here.
        mediaSource.prepareSource(caller, transferListener, PlayerId.UNSET);
    }
}
