/*
 * Holds a ConstraintLayout panel with a carbon ImageView icon and a RecyclerView; the root stays
 * private and is exposed only through getRoot. The constructor stores references and does no
 * lookup, so callers supply views from one inflated layout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;

    public ListPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.icon = icon;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
