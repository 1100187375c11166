/*
 * Once the media scanner has indexed a file, opens the system share chooser for its content URI
 * with the stored MIME type, launching it from the recording service.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;

public final class ShareScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final String mimeType;
    public final ScreenRecordService context;

    public ShareScanCallback(String mimeType, ScreenRecordService context) {
        this.mimeType = mimeType;
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        String mimeType = this.mimeType;
        Context context = this.context;
        Intent intent = (new Intent("android.intent.action.SEND"))
                .putExtra("android.intent.extra.STREAM", uri)
                .setType(mimeType);
        // A null title leaves the chooser with the system's default title.
        Intent chooserIntent = Intent.createChooser(intent, (CharSequence) null);

        // Started from a service, so the chooser needs its own task
        final int imFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;

        // setFlags replaces the chooser intent's existing flags rather than adding to them.
        chooserIntent.setFlags(imFlag);
        context.startActivity(chooserIntent);
    }
}
