/*
 * Groups two empty-state images, a progress bar and a recycler view under a private
 * ConstraintLayout root, exposing the root only through getRoot. Compared with ContentStateBinding
 * it uses platform ImageView types for the two placeholders and has no cover image or nullable
 * views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * icEmptyImage and icEmptyVideo are both platform ImageView, so only argument order separates them.
 */
public final class IconListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icEmptyImage;

  @NonNull
  public final ImageView icEmptyVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public IconListLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icEmptyImage, @NonNull ImageView icEmptyVideo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    // Every argument is stored once in a final field; nothing here decides which of the list, the
    // progress bar or the placeholders is visible.
    this.rootView = rootView;
    this.icEmptyImage = icEmptyImage;
    this.icEmptyVideo = icEmptyVideo;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
