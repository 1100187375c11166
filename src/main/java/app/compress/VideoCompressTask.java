package app.compress;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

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
            gf.k_2.l("video");
            throw null;
        }
        CompressVideoHelper helper = new CompressVideoHelper(edit, presenter.width, presenter.height, presenter);
        presenter.helper = helper;
        String editFolder = FileUtil.editFolder;
        if (!FileUtil.INSTANCE.createFolder(editFolder)) {
            throw new Exception("Can't create edit folder");
        }
        helper.listener.onStart();

        // Scale the shorter side to the target size, keeping the aspect ratio
        EditVideoItem source = helper.video;
        int videoWidth = source.width;
        int videoHeight = source.height;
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
        long bitRate = quality != 0 ? quality != 1 ? helper.outputWidth * helper.outputHeight : helper.outputWidth * helper.outputHeight / 2 : helper.outputWidth * helper.outputHeight / 4;
        FFmpegKitConfig.g = new w2.c_2(helper, 5);
        StringBuilder builder = android.support.v4.media.d_2.b(editFolder).append(File.separator).append("Compress_");
        String outputPath = builder.append(TimeUtil.currentTimestamp()).append(".mp4").toString();
        helper.outputPath = outputPath;
        String inputPath = helper.video.path;
        int width = (int) helper.outputWidth;
        int height = (int) helper.outputHeight;
        // Round odd dimensions up to even ones
        if (width % 2 != 0) {
            width++;
        }
        if (height % 2 != 0) {
            height++;
        }
        String scale = width > 0 && height > 0 ? " -s " + width + "x" + height : "";
        String command = android.support.v4.media.e_2.b(new StringBuilder().append("-i \"").append(inputPath).append('"')
                .append(scale).append(" -r 24 -preset ultrafast -c:a copy \""), outputPath, '"');
        Log.i("FfmpegUtil", "Compress video: " + command);
        e4.c_2 session = com.facebook.appevents.k_2.b(command);
        Log.i(helper.tag, "compressVideo: " + session);
        if (e4.j_2.a(session.k)) {
            helper.listener.onCancel();
            String output = helper.outputPath;
            new File(output).delete();
        } else if (!e4.j_2.b(session.k)) {
            helper.listener.onFailure();
            String output = helper.outputPath;
            new File(output).delete();
        } else {
            Log.i(helper.tag, android.support.v4.media.d_2.b("width: ").append(helper.outputWidth).toString());
            Log.i(helper.tag, android.support.v4.media.d_2.b("height: ").append(helper.outputHeight).toString());
            Log.i(helper.tag, "bit rate: " + bitRate);
            helper.listener.onSuccess(helper.outputPath);
        }
        return se.l_2.a;
    }
}
