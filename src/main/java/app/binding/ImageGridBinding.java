/*
 * Holds a root View and three ImageViews named one, two and three. Constructor arguments run one,
 * two, three, while the fields are declared one, three, two; all share a type, so a swap still
 * compiles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final View rootView;

    public ImageGridBinding(@NonNull View view, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree) {
        this.rootView = view;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
