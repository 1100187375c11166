/*
 * Holds a private ConstraintLayout root, a carbon ImageView, and title and caption TextViews. The
 * constructor takes image, title and caption in that order. Title and caption share a type, so
 * passing them reversed compiles but binds each name to the other view.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    public ImageTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView caption) {
        this.rootView = constraintLayout;
        this.image = image;
        this.title = title;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
