/*
 * Once the media scanner has indexed a file, opens the system share chooser for it, sending the
 * scanned content Uri with the MIME type given at construction.
 */
package app.share;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

public final class ShareMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @NonNull
    public final String mimeType;
    @NonNull
    public final ShareActivity activity;

    public ShareMediaScanListener(@NonNull String mimeType, @NonNull ShareActivity _this) {
        this.mimeType = mimeType;
        this.activity = _this;
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mimeType);
        // A null title leaves the chooser's heading to the system; only the Uri is used, and the
        // scanned file path is ignored.
        activity.startActivity(Intent.createChooser(intent, null));
    }

}
