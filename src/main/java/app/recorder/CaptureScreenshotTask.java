/*
 * Extracts one still frame from a recorded video into a timestamped PNG in the pictures folder
 * using FFmpegKit, then deletes the video. All work happens synchronously inside call(), which
 * blocks on the FFmpeg session. On failure the service is asked to show an error toast through its
 * main handler. On success the new image is passed to the media scanner with an ImageScanCallback.
 */
package app.recorder;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ralrito.xrecord.screenrecorder.R;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;

import app.locale.FileUtil;
import app.locale.TimeUtil;

import java.io.File;
import java.util.concurrent.Callable;

public final class CaptureScreenshotTask implements Callable {
    public final String filePath;
    public final int duration;
    public final ScreenRecordService service;

    public CaptureScreenshotTask(String filePath, int duration, ScreenRecordService screenRecordService) {
        this.filePath = filePath;
        this.duration = duration;
        this.service = screenRecordService;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String filePath = this.filePath;
        ScreenRecordService screenRecordService = this.service;
        int durationMs = this.duration;
        FileUtil fileUtil = FileUtil.INSTANCE;
        String picturesFolder = fileUtil.getPicturesFolder();
        String separator = File.separator;
        TimeUtil timeUtil = TimeUtil.INSTANCE;
        String screenshotPath = picturesFolder + separator + "Screenshot_" + timeUtil.currentTimestampForFile() + ".png";
        // Grab a single frame from at most one second into the video
        int seekMs = Math.min((durationMs / 100) * 100, 1000);
        // Worked example: a 2345 ms video gives 2300, capped to 1000, then 900, so the seek is
        // "0.900". A 150 ms video gives 100, then 0, so the seek is "0.0".
        if (seekMs >= 100) {
            seekMs -= 100;
        }
        // After the subtraction seekMs lies between 0 and 900 in steps of 100, so the seconds part
        // is always 0. "-update true" with "-frames:v 1" writes a single image file.
        String command = "-ss " + (seekMs / 1000) + '.' + (seekMs % 1000) + " -i \"" + filePath + "\" -update true -frames:v 1 \"" + screenshotPath + '"';
        Log.i("FfmpegUtil", "Screenshot from video: " + command);
        FFmpegSession session = FFmpegKit.execute(command);
        // When the session was cancelled, neither branch runs and the video file is kept.
        if (!ReturnCode.isCancel(session.getReturnCode())) {
            if (!ReturnCode.isSuccess(session.getReturnCode())) {
                // The source video is removed here and in the success branch alike.
                new File(filePath).delete();
                screenRecordService.mainHandler.post(() -> screenRecordService.showToast(R.string.can_not_save_screenshot));
            } else {
                new File(filePath).delete();
                MediaScannerConnection.scanFile(screenRecordService, new String[]{screenshotPath}, null, new ImageScanCallback(screenRecordService, screenshotPath));
            }
        }
        // Returns Kotlin's Unit so the task fits a Kotlin-typed callable.
        return kotlin.Unit.INSTANCE;
    }
}
