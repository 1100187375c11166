/*
 * A task that, when called, asks the MediaFileLoader held as its source to load the videos in the
 * movies folder, and returns that loader's result unchanged.
 */
package app.task;

import app.locale.FileUtil;
import app.prefs.MediaFileLoader;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class ConfigInfoCallable implements Callable {
    public final int kind;
    public final Object source;

    public ConfigInfoCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Any kind loads the media list
        switch (this.kind) {
            default:
                MediaFileLoader mediaFileLoader = (MediaFileLoader) this.source;
                // The cast above lets null through, so a null source fails at this check, while a
                // source of another type fails at the cast.
                Intrinsics.checkNotNullParameter(mediaFileLoader, "$media");
                FileUtil fileUtil = FileUtil.INSTANCE;
                return mediaFileLoader.loadVideosInFolder(fileUtil.getMoviesFolder());
        }
    }
}
