package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

public final class ContentStateBinding implements x1.a {
  /**
   * May be null; stored as given with no default.
   */
  @Nullable
  public final FrameLayout optionalFrame;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView optionalTitle;

  // rootView is accepted but not stored.
  public ContentStateBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout optionalFrame, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull ImageView coverImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @Nullable TextView optionalTitle) {
    // Both nullable arguments are stored as given, so a null here stays null for the binding's
    // lifetime.
    this.optionalFrame = optionalFrame;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.optionalTitle = optionalTitle;
  }

}
