/*
 * Has the same shape as ActionRowBinding: a LinearLayout root with a material button and a text
 * view, held in final fields and reachable without id lookups.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView tvOriginal;

  public ButtonRowBinding2(@NonNull LinearLayout rootLayout, @NonNull MaterialButton actionButton,
      @NonNull TextView tvOriginal) {
    // Stores the arguments as given; nothing here checks that the button and text sit inside the
    // root.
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
