/*
 * Holds a LinearLayout row with an image view and a label text in public final fields; getRoot
 * returns the row.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconLabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  public IconLabelRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    // Arguments are stored as given; the constructor is the only way to build one, so the caller
    // finds the three views itself.
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
