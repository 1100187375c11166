package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An image with a label inside a ConstraintLayout. Unlike TextOnlyBinding, this one keeps its
 * root.
 */
public final class ImageLabelBinding implements x1.a {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelText;

  public ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelText = labelText;
  }

}
