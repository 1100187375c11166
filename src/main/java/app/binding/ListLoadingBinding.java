package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list, its progress bar, and separate empty and error containers with their texts.
 * Nothing here chooses which one shows; that is left to callers.
 */
public final class ListLoadingBinding implements x1.a {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  public ListLoadingBinding(@NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyContainer, @NonNull FrameLayout errorContainer,
      @NonNull TextView emptyText, @NonNull TextView errorText) {
    // The containers and texts pair up by type, so call order must match parameter order.
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.emptyText = emptyText;
    this.errorText = errorText;
  }

}
