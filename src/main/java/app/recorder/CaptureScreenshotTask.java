package app.recorder;

import android.media.MediaScannerConnection;
import android.util.Log;

import carbon.widget.c0_2;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;

import app.locale.FileUtil;
import app.locale.TimeUtil;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Extracts one frame of a recorded video into a timestamped PNG in the pictures folder.
 */
public final class CaptureScreenshotTask implements Callable {
    public final String filePath;
    public final gf.s_2 duration;
    public final ScreenRecordService service;

    public CaptureScreenshotTask(String filePath, gf.s_2 duration, ScreenRecordService screenRecordService) {
        this.filePath = filePath;
        this.duration = duration;
        this.service = screenRecordService;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String filePath = this.filePath;
        gf.s_2 duration = this.duration;
        ScreenRecordService screenRecordService = this.service;
        int requestCode = ScreenRecordService.REQUEST_CODE;
        int durationMs = duration.element;
        FileUtil fileUtil = FileUtil.INSTANCE;
        String picturesFolder = FileUtil.picturesFolder;
        String separator = File.separator;
        TimeUtil timeUtil = TimeUtil.INSTANCE;
        String screenshotPath = picturesFolder + separator + "Screenshot_" + TimeUtil.currentTimestampForFile() + ".png";
        // Grab a single frame from at most one second into the video
        int seekMs = Math.min((durationMs / 100) * 100, 1000);
        if (seekMs >= 100) {
            seekMs -= 100;
        }
        // seekMs is a multiple of 100 and at most 900, so "0." plus seekMs % 1000 is a valid time,
        // e.g. "0.900" or "0.0".
        String command = "-ss " + (seekMs / 1000) + '.' + (seekMs % 1000) + " -i \"" + filePath + "\" -update true -frames:v 1 \"" + screenshotPath + '"';
        Log.i("FfmpegUtil", "Screenshot from video: " + command);
        e4.c_2 session = com.facebook.appevents.k_2.b(command);
        // When e4.j_2.a holds for the session state, neither branch runs and the video file is
        // kept.
        if (!e4.j_2.a(session.k)) {
            if (!e4.j_2.b(session.k)) {
                // The video is deleted on this path as well.
                new File(filePath).delete();
                screenRecordService.mainHandler.post(new c0_2(screenRecordService, 2));
            } else {
                new File(filePath).delete();
                // Media scanning makes the new PNG visible to other apps.
                MediaScannerConnection.scanFile(screenRecordService, new String[]{screenshotPath}, null, new ImageScanCallback(screenRecordService, screenshotPath));
            }
        }
        return se.l_2.a;
    }
}
