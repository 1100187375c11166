package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views for a list with separate empty, error and loading states.
 */
public final class ProgressListBinding implements x1.a {
    @NonNull
    public final FrameLayout emptyContainer;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final FrameLayout errorContainer;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Three FrameLayouts follow in empty, error, loading order, then two TextViews in empty, error
     * order; the compiler cannot catch swaps within either group.
     */
    public ProgressListBinding(@NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FrameLayout emptyContainer, @NonNull FrameLayout errorContainer, @NonNull FrameLayout loadingContainer, @NonNull TextView emptyText, @NonNull TextView errorText) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.errorContainer = errorContainer;
        this.loadingContainer = loadingContainer;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }
}
