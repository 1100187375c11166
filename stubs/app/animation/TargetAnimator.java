// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: a value animator bound to a target view,
// whose start values are set by its setup listener when it starts.
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class TargetAnimator extends ValueAnimator {
    public View target;
    public SetupListener setupListener;

    @Override
    public void start() {
        if (setupListener != null) {
            setupListener.setupValues();
        }
        super.start();
    }
}
