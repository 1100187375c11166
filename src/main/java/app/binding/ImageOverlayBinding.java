package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds the root view, an image view and an overlay image view; none may be null.
 */
public final class ImageOverlayBinding implements x1.a {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final View rootView;

    public ImageOverlayBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull ImageView overlayImage) {
        this.rootView = view;
        this.imageView = imageView;
        this.overlayImage = overlayImage;
    }
}
