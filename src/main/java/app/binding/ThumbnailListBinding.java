/*
 * Holds a ConstraintLayout item with a thumbnail image and a badge image, a FrameLayout container,
 * and title and subtitle texts; all are public final and required. The constructor takes thumbnail
 * before badge and title before subtitle. Each pair shares a type, so a swap compiles and binds
 * each name to the other view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailListBinding implements ViewBinding {
    @NonNull
    public final ImageView badge;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;

    public ThumbnailListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView thumbnail, @NonNull ImageView badge, @NonNull FrameLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = constraintLayout;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
