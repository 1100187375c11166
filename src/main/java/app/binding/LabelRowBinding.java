package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A single label. Unlike the icon rows, it does not keep its LinearLayout root.
 */
public final class LabelRowBinding implements x1.a {
  @NonNull
  public final TextView labelText;

  // rootView is accepted but not stored.
  public LabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText) {
    this.labelText = labelText;
  }

}
