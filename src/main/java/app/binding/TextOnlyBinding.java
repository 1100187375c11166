/*
 * Pairs a ConstraintLayout root, kept private behind getRoot, with one public platform TextView.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same layout shape as ConstraintTextBinding.
 */
public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public TextOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    // Unlike ConstraintTextBinding, the root here is reachable only through getRoot; both
    // arguments are stored unchecked.
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
