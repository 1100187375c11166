// Stand-in for Carbon's view animation helpers (tk.zielony:carbon, not served here), under the names
// the app's decompiled animation code uses: a value animator bound to a view, whose
// start values are set by its setup hooks when it starts.
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewValueAnimator extends ValueAnimator {
    public View view;
    public View target;
    public AnimatorSetup setup;
    public ValueSetupListener setupListener;

    /** Binds the view that the setup and update hooks read and change. */
    public void setView(View view) {
        this.view = view;
        this.target = view;
    }

    @Override
    public void start() {
        if (setup != null) {
            setup.prepare();
        }
        if (setupListener != null) {
            setupListener.setupValues();
        }
        super.start();
    }
}
