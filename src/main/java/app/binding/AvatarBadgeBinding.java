/*
 * Keeps the views of a ConstraintLayout block holding a shapeable avatar image, a badge icon and a
 * label, each in a public final field, with getRoot returning the layout itself.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView labelText;

  public AvatarBadgeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeIcon,
      @NonNull TextView labelText) {
    // Each field is set once here and never reassigned, so a binding stays tied to the views it
    // was built with; nulls are not checked despite the annotations.
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
