/*
 * Inflates the photo item layout and binds its ConstraintLayout root and PhotoView child. inflate
 * follows the usual view-binding pattern, but it handles the attach flag itself rather than
 * passing it to the inflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralrito.xrecord.screenrecorder.R;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final PhotoView photo;
    @NonNull
    public final ConstraintLayout rootLayout;

    public PhotoItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PhotoView photoView) {
        this.rootLayout = constraintLayout;
        this.photo = photoView;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; the view is added to the parent below only when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.photo_item, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // A missing photo view raises a NullPointerException whose message carries the id's
        // resource name.
        PhotoView photoView = ViewBindings.findChildViewById(view, R.id.photo);
        if (photoView != null) {
            return new PhotoItemBinding((ConstraintLayout) view, photoView);
        }
        String resourceName = view.getResources().getResourceName(R.id.photo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
