package app.task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.locale.FileUtil;
import app.prefs.MediaFileLoader;
import gf.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Runs one of two jobs picked by kind; source must have the type that job casts it to, or call
 * throws ClassCastException.
 */
public final class ConfigInfoCallable implements Callable {
    public final int kind;
    public final Object source;

    public ConfigInfoCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // kind 0 reads the remote config info, any other kind loads the media list
        switch (this.kind) {
            case 0:
                return ((FirebaseRemoteConfig) this.source).getInfo();
            default:
                MediaFileLoader mediaFileLoader = (MediaFileLoader) this.source;
                Intrinsics.f(mediaFileLoader, "$media");
                FileUtil fileUtil = FileUtil.INSTANCE;
                return mediaFileLoader.loadVideosInFolder(FileUtil.moviesFolder);
        }
    }
}
