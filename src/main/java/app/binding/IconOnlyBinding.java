package app.binding;

import androidx.annotation.NonNull;

import carbon.widget.ImageView;

/**
 * The image itself is the root; no other view is held.
 */
public final class IconOnlyBinding implements x1.a {
  @NonNull
  public final ImageView rootView;

  public IconOnlyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

}
