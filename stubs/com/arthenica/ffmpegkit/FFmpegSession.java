// Stand-in for ffmpeg-kit (not served here): one ffmpeg run. The command is split as ffmpeg-kit
// splits it and handed to Debian's ffmpeg (with -nostdin, so it never waits for the keyboard, and
// -progress pipe:1, whose reports feed the statistics callbacks); ffmpeg's log lines go to the log
// callback and the output, and its exit code becomes the return code (255 once cancelled).
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String command;
    private final String[] arguments;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final StringBuffer output = new StringBuffer();
    private volatile ReturnCode returnCode;
    private volatile Process process;
    private volatile boolean cancelled;

    FFmpegSession(String command, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.command = command;
        this.arguments = FFmpegKitConfig.parseArguments(command);
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
        FFmpegKit.RUNNING.put(sessionId, this);
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getCommand() {
        return command;
    }

    /** Null until the session has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything ffmpeg wrote to its log. */
    public String getOutput() {
        return output.toString();
    }

    void run() {
        List<String> commandLine = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1"));
        commandLine.addAll(Arrays.asList(arguments));
        int code;
        try {
            synchronized (this) {
                if (cancelled) {
                    throw new InterruptedException("cancelled");
                }
                process = new ProcessBuilder(commandLine).start();
            }
            Thread logReader = new Thread(this::readLog, "ffmpeg-kit-log-" + sessionId);
            logReader.start();
            readProgress();
            code = process.waitFor();
            logReader.join();
        } catch (IOException e) {
            output.append(e).append('\n');
            code = 1;
        } catch (InterruptedException e) {
            cancel();
            code = ReturnCode.CANCEL;
        } finally {
            FFmpegKit.RUNNING.remove(sessionId);
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    private void readLog() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                if (logCallback != null) {
                    logCallback.apply(new Log(sessionId, Log.LEVEL_INFO, line + "\n"));
                }
            }
        } catch (IOException ignored) {
            // the process was stopped
        }
    }

    /** Reads the key=value blocks of -progress; each ends with a "progress" key. */
    private void readProgress() throws IOException {
        Map<String, String> values = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                values.put(key, line.substring(eq + 1).trim());
                if (key.equals("progress")) {
                    report(new Statistics(sessionId,
                            (int) number(values.get("frame"), ""),
                            (float) number(values.get("fps"), ""),
                            (float) number(values.get("stream_0_0_q"), ""),
                            (long) number(values.get("total_size"), ""),
                            number(values.get("out_time_us"), "") / 1000.0,
                            number(values.get("bitrate"), "kbits/s"),
                            number(values.get("speed"), "x")));
                    values.clear();
                }
            }
        }
    }

    private void report(Statistics statistics) {
        if (statisticsCallback != null) {
            statisticsCallback.apply(statistics);
        }
        StatisticsCallback global = FFmpegKitConfig.g;
        if (global != null) {
            global.apply(statistics);
        }
    }

    /** The number in a -progress value ("N/A" or missing is 0), less its unit. */
    private static double number(String value, String unit) {
        if (value == null) {
            return 0;
        }
        if (value.endsWith(unit)) {
            value = value.substring(0, value.length() - unit.length()).trim();
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
