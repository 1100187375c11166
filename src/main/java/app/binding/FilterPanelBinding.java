/*
 * Holds a ConstraintLayout panel with an icon, a LinearLayout container, a radio button and a
 * RecyclerView, all non-null. The root is private and reachable only through getRoot; the children
 * are public final fields set once in the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class FilterPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The icon is the carbon widget ImageView, not the platform one, so callers must pass that
     * type.
     */
    public FilterPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull RadioButton radioButton, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.icon = icon;
        this.container = container;
        this.radioButton = radioButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
