package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.TextView;

/**
 * Both texts are carbon TextViews. containerLayout is a separate argument from the root, though
 * both are ConstraintLayout.
 */
public final class DualTextBinding implements x1.a {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout containerLayout;

  // rootView is accepted but not stored.
  public DualTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout containerLayout) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.containerLayout = containerLayout;
  }

}
