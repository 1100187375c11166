package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Holds a LinearLayout root with one progress bar; neither may be null.
 */
public final class ProgressRowBinding implements x1.a {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rootView;

    public ProgressRowBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.progressBar = progressBar;
    }
}
