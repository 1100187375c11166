/*
 * Holds a private LinearLayout root and one public label text, so callers reach the root only
 * through getRoot.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  public LabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText) {
    // Stores both views without null or containment checks.
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
