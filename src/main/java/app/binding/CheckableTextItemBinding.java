/*
 * Holds a ConstraintLayout root with a title text, a subtitle text and a Material check box; none
 * may be null. The constructor only stores references, so callers must pass views from the same
 * inflated layout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckableTextItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Title comes before subtitle, and both share a type, so swapping them still compiles.
     */
    public CheckableTextItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull MaterialCheckBox checkBox) {
        this.rootView = constraintLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
