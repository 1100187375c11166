package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import carbon.widget.TextView;

/**
 * Like TextOnlyBinding, except that its text view is the carbon type.
 */
public final class CarbonTextBinding implements x1.a {
  @NonNull
  public final TextView textView;

  // rootView is accepted but not stored.
  public CarbonTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.textView = textView;
  }

}
