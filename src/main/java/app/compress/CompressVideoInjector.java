/*
 * Injects the compress-video activity's dependencies once, when a() is invoked. a() fetches the
 * activity's generated component, casts it to CompressVideoActivity_GeneratedInjector and passes
 * it the activity cast to CompressVideoActivity. The injected flag turns every later call into a
 * no-op.
 */
package app.compress;

import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity_GeneratedInjector;
import com.ralrito.xrecord.screenrecorder.view.compress_video.Hilt_CompressVideoActivity;

public final class CompressVideoInjector implements d.b_2 {
    public final Hilt_CompressVideoActivity activity;

    /** Hilt_CompressVideoActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public CompressVideoInjector(Hilt_CompressVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (!this.injected) {
            // The flag is set before the component is used, so a re-entrant call during injection
            // returns without injecting twice.
            this.injected = true;
            CompressVideoActivity_GeneratedInjector component = (CompressVideoActivity_GeneratedInjector) this.activity.generatedComponent();
            // Ensures the activity is the expected type before injecting
            CompressVideoActivity compressVideoActivity = (CompressVideoActivity) this.activity;
            component.injectCompressVideoActivity(compressVideoActivity);
        }
    }
}
