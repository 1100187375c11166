package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Same shape as AvatarLabelBinding, with the text named captionText. The two classes share no
 * type, so they are not interchangeable.
 */
public final class AvatarCaptionBinding implements x1.a {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView captionText;

  public AvatarCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
  }

}
