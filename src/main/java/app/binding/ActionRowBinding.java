/*
 * Keeps the views of a row, a LinearLayout root with a material button and a text view, in final
 * fields so callers reach them without id lookups; getRoot hands back that root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView tvOriginal;

  public ActionRowBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton actionButton,
      @NonNull TextView tvOriginal) {
    // Arguments are stored as given; @NonNull is only an annotation, so a null is not rejected
    // here.
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

}
