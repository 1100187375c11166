// The Facebook SDK's file download task (FileDownloadTask, facebook-core) under the names that
// decompiled code uses: it downloads the url to the file and then calls back with the file.
package download;

import com.facebook.appevents.internal.FileDownloadTask;

import java.io.File;

public final class DownloadTask {
    /** Called with the downloaded file once the download succeeded. */
    public interface Callback {
        void onComplete(File file);
    }

    private final FileDownloadTask task;

    public DownloadTask(String url, File destination, Callback callback) {
        this.task = new FileDownloadTask(url, destination, callback::onComplete);
    }

    public void execute(String... params) {
        task.execute(params);
    }
}
