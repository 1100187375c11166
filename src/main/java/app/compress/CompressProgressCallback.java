/*
 * Turns FFmpeg statistics for a running compression into percentage messages for the helper's
 * listener, keeping the last value sent so each message is higher than the one before.
 */
package app.compress;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import app.media.convert.CompressVideoHelper;

/**
 * Statistics callback of a compression: reports the output time reached as a share of the video's
 * duration, "NN%", to the helper's listener. A value is sent only when it rises and stays below
 * 100, so progress never moves back.
 */
public final class CompressProgressCallback implements StatisticsCallback {
    public final CompressVideoHelper helper;
    private int lastPercent = -1;

    public CompressProgressCallback(CompressVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void apply(Statistics statistics) {
        long duration = helper.video.getDuration();
        if (duration <= 0) {
            return;
        }
        // A time of 30000 with a duration of 120000 gives 25; a zero duration has already returned
        // above, so this never divides by zero.
        int percent = (int) (statistics.getTime() * 100 / duration);
        if (percent > lastPercent && percent < 100) {
            lastPercent = percent;
            helper.listener.onMessage(percent + "%");
        }
    }
}
