/*
 * Lets implementers write only onProgressUpdate: the default apply wraps each Statistics in a
 * ProgressInfo, narrowing its double time to float.
 */
package encoder;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * An ffmpeg-kit statistics callback that receives each report as a ProgressInfo.
 */
public interface ProgressListener extends StatisticsCallback {
    void onProgressUpdate(ProgressInfo progress);

    @Override
    default void apply(Statistics statistics) {
        onProgressUpdate(new ProgressInfo(statistics.getSessionId(), (float) statistics.getTime()));
    }
}
