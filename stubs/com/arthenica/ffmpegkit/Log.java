// Stand-in for ffmpeg-kit (not served here): one line ffmpeg wrote to its log (stderr).
package com.arthenica.ffmpegkit;

public class Log {
    /** The level ffmpeg's info lines have (AV_LOG_INFO). */
    public static final int LEVEL_INFO = 32;

    private final long sessionId;
    private final int level;
    private final String message;

    public Log(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
