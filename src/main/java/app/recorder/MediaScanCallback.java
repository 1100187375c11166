/*
 * One scan-completion listener serves two cases, chosen by kind. For a finished recording (kind
 * 0), it refreshes the video list, looks the file up through the service's media helper, and
 * broadcasts a record_complete status to ProcessReceiver with the item as JSON. For a share from
 * the video list (kind 1), it opens the system share chooser for the scanned URI. target and
 * argument change meaning with kind, so each case casts them back to what its constructor stored.
 */
package app.recorder;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrito.xrecord.screenrecorder.service.record.ProcessReceiver;
import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;
import com.ralrito.xrecord.screenrecorder.view.video.VideoFragment;

import app.prefs.MediaFileLoader;
import app.label.MediaEvent;
import media.MediaFile;
import app.locale.TimeUtil;
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import utils.ViewExtKt;

import java.util.Calendar;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Selects the branch in onScanCompleted; any value other than 0 takes the share branch.
     */
    public final int kind;
    public final Object target;
    public final String argument;

    public MediaScanCallback(ScreenRecordService service, String path) {
        kind = 0; // finished video recording
        this.target = service;
        this.argument = path;
    }

    public MediaScanCallback(String mimeType, VideoFragment fragment) {
        kind = 1; // share from the video list
        this.argument = mimeType;
        this.target = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0: {
                ScreenRecordService service = (ScreenRecordService) target;
                String filePath = argument;
                EventBus.getDefault().post(new MediaEvent("update_list_video", "update_list_video"));
                MediaFileLoader mediaHelper = service.resolverHelper;
                if (mediaHelper == null) {
                    // Thrown when the service's resolverHelper has not been assigned yet.
                    Intrinsics.throwUninitializedPropertyAccessException("mediaHelper");
                    throw null;
                }
                // A null result, meaning no indexed video matches this path, sends no broadcast.
                MediaFile it = mediaHelper.findVideoByPath(filePath);
                if (it != null) {
                    long id = it.id;
                    String path2 = it.file.getPath();
                    long size = it.size;
                    int width = it.width;
                    int height = it.height;
                    long duration = it.duration;
                    Calendar calendar = TimeUtil.INSTANCE.toCalendar(it.dateModified);
                    int orientation = it.rotation;
                    FilePickerItem item = new FilePickerItem(id, path2, duration, width, height, size, calendar, 0, 0, orientation);
                    // Explicit intent aimed at ProcessReceiver; the item travels as a JSON string
                    // in the item extra.
                    Intent intent = new Intent(service, new ProcessReceiver().getClass())
                            .putExtra("status", "record_complete")
                            .putExtra("item", ViewExtKt.toJson(item));
                    service.sendBroadcast(intent);
                }
                break;
            }
            default: {
                String mimeType = argument;
                VideoFragment fragment = (VideoFragment) target;
                Intent intent = new Intent("android.intent.action.SEND");
                // The share target receives the content URI handed back by the scanner, not the
                // file path.
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType(mimeType);
                fragment.startActivity(Intent.createChooser(intent, (CharSequence) null));
                break;
            }
        }
    }
}
