/*
 * Holds a root View and two ImageViews, a close image and a ready-to-close image. The constructor
 * takes close first; both share a type, so a reversed call still compiles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ImageView imgViewClose;
    @NonNull
    public final ImageView imgViewReadyToClose;
    @NonNull
    public final View rootView;

    public ImageOverlayBinding(@NonNull View view, @NonNull ImageView imgViewClose, @NonNull ImageView imgViewReadyToClose) {
        this.rootView = view;
        this.imgViewClose = imgViewClose;
        this.imgViewReadyToClose = imgViewReadyToClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
