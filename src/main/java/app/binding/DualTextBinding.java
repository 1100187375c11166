/*
 * Holds two carbon.widget text views and an inner ConstraintLayout container under a private
 * ConstraintLayout root that is reached only through getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import carbon.widget.TextView;

public final class DualTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout containerLayout;

  public DualTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout containerLayout) {
    // containerLayout and rootView share a type, so swapping those two positional arguments
    // compiles and silently crosses them; primaryText and secondaryText likewise.
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
