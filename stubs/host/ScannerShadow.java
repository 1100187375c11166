// Stands in for the device's media scanner under Robolectric (whose own shadow only records the
// paths): MediaScannerConnection.scanFile asks the media index (MediaIndexProvider, through
// MediaStore's "scan_file" call, as the platform does) to read or forget each file and calls the
// listener with the file's content Uri (null when the file is gone) on a background thread, as the
// platform does from its binder thread. Registered as a shadow in src/test/resources/robolectric.properties.
package host;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ScannerShadow {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        Thread thread = new Thread(() -> {
            for (String path : paths) {
                Uri uri = null;
                try {
                    Bundle out = context.getContentResolver().call(MediaStore.AUTHORITY, "scan_file",
                            new File(path).getAbsolutePath(), null);
                    if (out != null) uri = out.getParcelable(Intent.EXTRA_STREAM);
                } catch (Exception e) {
                    // no media index registered: the scan finds nothing, as a failed scan does
                }
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }, "MediaScanner");
        thread.setDaemon(true);
        thread.start();
    }
}
