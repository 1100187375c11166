// Stand-in for ffmpeg-kit (not served here): receives a session's log lines.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
