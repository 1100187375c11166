/*
 * Pairs a ConstraintLayout root with one carbon.widget ImageView, both public and final, and
 * returns the root from getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class ImagePanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  public ImagePanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView) {
    // Values are stored as given, with the image not checked to be inside the root.
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
