/*
 * Holds four views in final fields, with the root private and reached only through getRoot.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * The edit-speed panel: its root, back button, slider and done button.
 */
public final class SliderPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Slider slider;

  /**
   * Typed as a TextView, not a button class, so only View and TextView methods are available on
   * it.
   */
  @NonNull
  public final TextView doneButton;

  public SliderPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Slider slider, @NonNull TextView doneButton) {
    // Nothing here links the slider's value to either control; the values are stored as given.
    this.rootView = rootView;
    this.backButton = backButton;
    this.slider = slider;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
