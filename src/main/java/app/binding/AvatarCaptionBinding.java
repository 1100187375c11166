/*
 * Keeps a ConstraintLayout root with a shapeable avatar image and a caption text in public final
 * fields, and reports that root through getRoot.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView captionText;

  public AvatarCaptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView captionText) {
    // Stores the three views without checks; nothing here confirms that the image and caption sit
    // inside the root, and the constructor is the only way to build one.
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
