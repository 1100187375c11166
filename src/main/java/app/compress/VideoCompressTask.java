/*
 * Runs one video compression synchronously when called. It builds a CompressVideoHelper from the
 * presenter's video, resolution and quality, stores it on the presenter, and derives the output
 * size and bit rate. It then runs a blocking FFmpegKit command, with progress sent through a
 * CompressProgressCallback placed in FFmpegKitConfig. The helper's listener gets onStart first,
 * then exactly one of onCancel or onError, both of which delete the output file, or onComplete
 * with the output path.
 */
package app.compress;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import compress.CompressVideoPresenter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.media.convert.CompressVideoHelper;
import app.locale.FileUtil;
import app.locale.TimeUtil;
import video.model.EditVideoItem;
import java.io.File;
import java.util.concurrent.Callable;

public final class VideoCompressTask implements Callable {
    public final CompressVideoPresenter presenter;

    public VideoCompressTask(CompressVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() throws Exception {
        CompressVideoPresenter presenter = this.presenter;
        EditVideoItem edit = presenter.video;
        if (edit == null) {
            // The "video" property has not been initialized yet
            Intrinsics.throwUninitializedPropertyAccessException("video");
            // throwUninitializedPropertyAccessException always throws; this line only ends the
            // branch for the compiler.
            throw null;
        }
        CompressVideoHelper helper = new CompressVideoHelper(edit, presenter.selectedResolution, presenter.quality, presenter);
        presenter.helper = helper;
        String editFolder = FileUtil.INSTANCE.getEditFolder();
        if (!FileUtil.INSTANCE.createFolder(editFolder)) {
            // This is thrown before onStart, so the listener sees no start event when the folder
            // can't be made.
            throw new Exception("Can't create edit folder");
        }
        helper.listener.onStart();

        // Scale the shorter side to the target size, keeping the aspect ratio
        EditVideoItem source = helper.video;
        int videoWidth = source.getWidth();
        int videoHeight = source.getHeight();
        // The ratio is computed in float, then truncated to long. For example, a 1080x1920 source
        // with target 720 gives height 1920/1080*720 = 1280 and width 720.
        if (videoWidth < videoHeight) {
            int targetSize = helper.targetSize;
            helper.outputHeight = (long) ((float) videoHeight / videoWidth * targetSize);
            helper.outputWidth = targetSize;
        } else if (videoWidth > videoHeight) {
            int targetSize = helper.targetSize;
            helper.outputWidth = (long) ((float) videoWidth / videoHeight * targetSize);
            helper.outputHeight = targetSize;
        } else {
            helper.outputHeight = helper.outputWidth = helper.targetSize;
        }
        int quality = helper.quality;
        // Quality 0 gives width*height/4, 1 gives /2, and any other value gives the full pixel
        // count. For example, 1280x720 at quality 0 gives 921600/4 = 230400, passed to -b:v.
        long bitRate = quality != 0 ? quality != 1 ? helper.outputWidth * helper.outputHeight : helper.outputWidth * helper.outputHeight / 2 : helper.outputWidth * helper.outputHeight / 4;
        FFmpegKitConfig.g = new CompressProgressCallback(helper);
        // The output path is editFolder, the separator, Compress_, a file timestamp and .mp4.
        StringBuilder builder = android.support.v4.media.d_2.b(editFolder).append(File.separator).append("Compress_");
        String outputPath = builder.append(TimeUtil.INSTANCE.currentTimestampForFile()).append(".mp4").toString();
        helper.outputPath = outputPath;
        String inputPath = helper.video.getFilePath();
        int width = (int) helper.outputWidth;
        int height = (int) helper.outputHeight;
        // Round odd dimensions up to even ones
        if (width % 2 != 0) {
            width++;
        }
        if (height % 2 != 0) {
            height++;
        }
        // If either side is not positive, the -s option is dropped and FFmpeg keeps the source
        // size.
        String scale = width > 0 && height > 0 ? " -s " + width + "x" + height : "";
        // Both paths are quoted so spaces survive. The frame rate is fixed at 24, and audio is
        // copied without re-encoding.
        String command = android.support.v4.media.e_2.b(new StringBuilder().append("-i \"").append(inputPath).append('"')
                // the video bit rate of the chosen quality
                .append(" -b:v ").append(bitRate)
                .append(scale).append(" -r 24 -preset ultrafast -c:a copy \""), outputPath, '"');
        Log.i("FfmpegUtil", "Compress video: " + command);
        FFmpegSession session = FFmpegKit.execute(command);
        Log.i(helper.tag, "compressVideo: " + session);
        // Cancel is tested before success, so a cancelled run never reaches onComplete.
        if (ReturnCode.isCancel(session.getReturnCode())) {
            helper.listener.onCancel();
            String output = helper.outputPath;
            new File(output).delete();
        } else if (!ReturnCode.isSuccess(session.getReturnCode())) {
            helper.listener.onError();
            String output = helper.outputPath;
            new File(output).delete();
        } else {
            // These log the unrounded helper sizes, not the even sizes given to FFmpeg.
            Log.i(helper.tag, android.support.v4.media.d_2.b("width: ").append(helper.outputWidth).toString());
            Log.i(helper.tag, android.support.v4.media.d_2.b("height: ").append(helper.outputHeight).toString());
            Log.i(helper.tag, "bit rate: " + bitRate);
            helper.listener.onComplete(helper.outputPath);
        }
        return Unit.INSTANCE;
    }
}
