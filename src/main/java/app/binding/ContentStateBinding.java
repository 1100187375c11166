/*
 * Gathers the views of a content screen under a ConstraintLayout root: two empty-state
 * placeholders, a carbon cover image, a progress bar and a recycler view, plus a frame and a title
 * that may be absent. Only optionalFrame and optionalTitle are @Nullable, so callers must
 * null-check those two before use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class ContentStateBinding implements ViewBinding {
  @Nullable
  public final FrameLayout optionalFrame;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as is icEmptyVideo, so callers need a cast to use anything beyond View
   * methods.
   */
  @NonNull
  public final View icEmptyImage;

  @NonNull
  public final View icEmptyVideo;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView optionalTitle;

  public ContentStateBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout optionalFrame, @NonNull View icEmptyImage, @NonNull View icEmptyVideo,
      @NonNull ImageView coverImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @Nullable TextView optionalTitle) {
    // The parameter order differs from the field order: rootView comes first here although
    // optionalFrame is declared first, so positional calls must follow this signature.
    this.rootView = rootView;
    this.optionalFrame = optionalFrame;
    this.icEmptyImage = icEmptyImage;
    this.icEmptyVideo = icEmptyVideo;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.optionalTitle = optionalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
