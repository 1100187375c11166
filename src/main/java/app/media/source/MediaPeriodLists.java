/*
 * Ignores both arguments and always returns the shared immutable list from
 * Collections.emptyList().
 */
package app.media.source;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodLists {

    public static List getEmptyList(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
