package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * A material button with its label in a row. Its fields match ActionRowBinding exactly, yet the
 * two types are not interchangeable.
 */
public final class ButtonRowBinding2 implements x1.a {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView labelText;

  public ButtonRowBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

}
