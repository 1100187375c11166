// Stand-in for ffmpeg-kit (not served here): each command runs Debian's ffmpeg with the same
// arguments (see FFmpegSession); cancel stops the running ones.
package com.arthenica.ffmpegkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /** Runs the command on the calling thread and returns its ended session. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(command, null, null);
        session.run();
        return session;
    }

    /** Runs the command on a background thread; completeCallback is called there when it ends. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(command, logCallback, statisticsCallback);
        EXECUTOR.execute(() -> {
            session.run();
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    /** Cancels every session not yet ended: each ends with ReturnCode.CANCEL. */
    public static void cancel() {
        for (FFmpegSession session : RUNNING.values()) {
            session.cancel();
        }
    }
}
