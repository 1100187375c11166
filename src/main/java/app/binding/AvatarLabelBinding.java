package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A shaped avatar with a label inside a ConstraintLayout. The avatar is material's
 * ShapeableImageView, not a plain ImageView.
 */
public final class AvatarLabelBinding implements x1.a {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView labelText;

  public AvatarLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.labelText = labelText;
  }

}
