package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same layout shape as ConstraintTextBinding, but it keeps no root.
 */
public final class TextOnlyBinding implements x1.a {
  @NonNull
  public final TextView textView;

  // rootView is accepted but not stored.
  public TextOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.textView = textView;
  }

}
