package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds a LinearLayout root and its arrow image; neither may be null.
 */
public final class IconRowBinding implements x1.a {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout rootView;

    public IconRowBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView arrow) {
        this.rootView = linearLayout;
        this.arrow = arrow;
    }
}
