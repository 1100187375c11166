package app.compress;

import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.compress_video.Hilt_CompressVideoActivity;

public final class CompressVideoInjector implements d.b_2 {
    public final Hilt_CompressVideoActivity activity;

    public CompressVideoInjector(Hilt_CompressVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (!this.activity.injected) {
            this.activity.injected = true;
            CompressVideoComponent component = (CompressVideoComponent) this.activity.generatedComponent();
            // Ensures the activity is the expected type before injecting
            CompressVideoActivity compressVideoActivity = (CompressVideoActivity) this.activity;
            component.refresh();
        }
    }
}
