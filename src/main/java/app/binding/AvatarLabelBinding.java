/*
 * Keeps a ConstraintLayout root with a shapeable avatar image and a label text in final fields;
 * field for field it matches AvatarCaptionBinding and AvatarNameBinding except for the text
 * field's name.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView labelText;

  public AvatarLabelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView labelText) {
    // Arguments go straight into fields, with no null or type checks beyond the declared parameter
    // types.
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
