package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds a ConstraintLayout root with one PhotoView; both references are required.
 */
public final class PhotoItemBinding implements x1.a {
    @NonNull
    public final PhotoView photo;
    @NonNull
    public final ConstraintLayout rootLayout;

    public PhotoItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PhotoView photoView) {
        this.rootLayout = constraintLayout;
        this.photo = photoView;
    }
}
