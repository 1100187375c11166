/*
 * Runs once the media scanner has indexed a saved screenshot. It tells listeners to refresh the
 * image list, then looks the file up in the image content provider by path. If a row is found, it
 * builds a FilePickerItem from it and posts a ShowScreenshotEffectTask to the service's main
 * handler. The lookup uses the helper's resolver, URI, projection and sort order, so
 * resolverHelper must already be set on the service.
 */
package app.recorder;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;

import app.prefs.MediaFileLoader;
import app.locale.TimeUtil;
import media.MediaFile;
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem;
import app.label.MediaEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;

public final class ImageScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final ScreenRecordService service;
    public final String filePath;

    public ImageScanCallback(ScreenRecordService service, String filePath) {
        super();

        this.service = service;
        this.filePath = filePath;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ScreenRecordService service = this.service;
        String outputPath = this.filePath;
        EventBus.getDefault().post(new MediaEvent("update_list_image", "update_list_image"));
        MediaFileLoader mediaHelper = service.resolverHelper;
        if (mediaHelper == null) {
            // An unassigned resolverHelper throws here, as an uninitialised Kotlin lateinit
            // property does; the throw null only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("mediaHelper");
            throw null;
        }
        MediaFile mediaFile = null;

        try {
            // The trailing % makes this a prefix match, so rows whose path merely starts with
            // outputPath also match.
            String[] selectionArgs = new String[]{outputPath + "%"};
            Cursor cursor = mediaHelper.resolver.query(mediaHelper.imageUri, mediaHelper.imageProjection, "_data like ?", selectionArgs, mediaHelper.dateSortOrder);
            if (cursor != null) {
                Throwable failure = null;

                try {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int dataColumn = cursor.getColumnIndexOrThrow("_data");
                    int widthColumn = cursor.getColumnIndexOrThrow("width");
                    int heightColumn = cursor.getColumnIndexOrThrow("height");
                    int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                    int dateColumn = cursor.getColumnIndexOrThrow("date_modified");

                    // The last matching row wins
                    while (cursor.moveToNext()) {
                        mediaFile = new MediaFile(cursor.getLong(idColumn), new File(cursor.getString(dataColumn)), cursor.getInt(widthColumn), cursor.getInt(heightColumn), cursor.getLong(sizeColumn), cursor.getLong(dateColumn));
                    }
                } catch (Throwable e) {
                    // The cursor is closed whatever happens; exceptions then reach the outer catch
                    // and are only printed, leaving mediaFile as the last row read or null.
                    failure = e;
                    throw e;
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mediaFile != null) {
            long id = mediaFile.id;
            String path2 = mediaFile.file.getPath();
            long size = mediaFile.size;
            int width = mediaFile.width;
            int height = mediaFile.height;
            long duration = mediaFile.duration;
            // dateModified becomes a Calendar for the picker item; the two zeros passed to
            // FilePickerItem are fixed on this path.
            Calendar calendar = TimeUtil.INSTANCE.toCalendar(mediaFile.dateModified);
            int orientation = mediaFile.rotation;

            ShowScreenshotEffectTask showEffectTask = new ShowScreenshotEffectTask(service, new FilePickerItem(id, path2, duration, width, height, size, calendar, 0, 0, orientation), outputPath);

            // Posting runs the screenshot effect on mainHandler's thread instead of inside this
            // scanner callback.
            service.mainHandler.post(showEffectTask);
        }
    }
}
