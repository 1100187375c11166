/*
 * Holds a root View, three ImageViews and a timer TextView. The constructor takes imgView,
 * imgViewOpacity and imgViewOpacityRed in that order; all three share a type, so a swap compiles
 * and binds the wrong image. Fields are stored as passed, and nothing is looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final ImageView imgViewOpacity;
    @NonNull
    public final ImageView imgView;
    @NonNull
    public final ImageView imgViewOpacityRed;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView tvTimer;

    public PlayerControlsBinding(@NonNull View view, @NonNull ImageView imgView, @NonNull ImageView imgViewOpacity, @NonNull ImageView imgViewOpacityRed, @NonNull TextView tvTimer) {
        this.rootView = view;
        this.imgView = imgView;
        this.imgViewOpacity = imgViewOpacity;
        this.imgViewOpacityRed = imgViewOpacityRed;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
