/*
 * Callback that injects a HomeActivity once. The first a() call casts the activity's generated
 * component to Injectable and calls inject(); later calls return at once.
 */
package home.callbacks;

import com.ralrito.xrecord.screenrecorder.view.home.Hilt_HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;

public final class HomeActivityInjector implements d.b_2 {
    public final Hilt_HomeActivity activity;

    /** Hilt_HomeActivity keeps its own flag private, so this callback keeps one of its own. */
    private boolean injected;

    public HomeActivityInjector(Hilt_HomeActivity hilt_HomeActivity) {
        this.activity = hilt_HomeActivity;
    }

    @Override // d.b_2
    public final void a() {
        Hilt_HomeActivity hilt_HomeActivity = this.activity;
        if (injected) {
            return;
        }
        // The flag is set before injecting, so an inject() call that throws is not retried.
        injected = true;
        Injectable injectable = (Injectable) hilt_HomeActivity.generatedComponent();
        // Throws ClassCastException when the activity is not a HomeActivity.
        HomeActivity homeActivity = (HomeActivity) hilt_HomeActivity;
        injectable.inject();
    }
}
