/*
 * Holds a ConstraintLayout item with a plain ImageView icon, a Material ShapeableImageView avatar
 * and a label. The constructor takes the icon before the avatar. Since ShapeableImageView is an
 * ImageView, an avatar passed in the icon slot compiles, but the reverse does not.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageItemBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ShapedImageItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon, @NonNull ShapeableImageView avatar, @NonNull TextView label) {
        this.rootLayout = constraintLayout;
        this.icon = icon;
        this.avatar = avatar;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
