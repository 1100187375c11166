/*
 * Implementers write only onProgressUpdate, and apply wraps each ffmpeg-kit report in an event.
 * The time is cut to float, which holds whole milliseconds exactly up to 16,777,216 ms.
 */
package progress;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * An ffmpeg-kit statistics callback that receives each report as a ProgressEvent.
 */
public interface ProgressListener extends StatisticsCallback {
    void onProgressUpdate(ProgressEvent event);

    @Override
    default void apply(Statistics statistics) {
        onProgressUpdate(new ProgressEvent(statistics.getSessionId(), (float) statistics.getTime()));
    }
}
