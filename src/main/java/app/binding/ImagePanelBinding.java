package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.ImageView;

/**
 * Keeps its ConstraintLayout root beside the image, so both container and child are reachable.
 */
public final class ImagePanelBinding implements x1.a {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as carbon's ImageView, not the platform class.
   */
  @NonNull
  public final ImageView imageView;

  public ImagePanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

}
