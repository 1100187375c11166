// Stand-in for ffmpeg-kit (not served here): receives a session's progress.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
