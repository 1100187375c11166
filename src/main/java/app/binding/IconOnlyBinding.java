/*
 * Wraps a single carbon.widget ImageView that is both its only field and its root, so getRoot and
 * iconView return the same object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

public final class IconOnlyBinding implements ViewBinding {
  @NonNull
  public final ImageView iconView;

  public IconOnlyBinding(@NonNull ImageView iconView) {
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return iconView;
  }

}
