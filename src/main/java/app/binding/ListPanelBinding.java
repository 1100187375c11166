package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

public final class ListPanelBinding implements x1.a {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The icon is Carbon's ImageView, so a platform ImageView is not accepted here.
     */
    public ListPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon, @NonNull RecyclerView recyclerView) {
        this.icon = icon;
        this.recyclerView = recyclerView;
    }
}
