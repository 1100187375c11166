package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * A slider and its label in a row. Unlike SliderPanelBinding, this one keeps its LinearLayout
 * root.
 */
public final class SliderRowBinding implements x1.a {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView labelText;

  public SliderRowBinding(@NonNull LinearLayout rootView, @NonNull Slider slider,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.slider = slider;
    this.labelText = labelText;
  }

}
