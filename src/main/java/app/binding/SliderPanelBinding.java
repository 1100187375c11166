package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * No root view is taken, so this binding exposes only its icon, slider and value text.
 */
public final class SliderPanelBinding implements x1.a {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView valueText;

  public SliderPanelBinding(@NonNull ImageView iconView, @NonNull Slider slider,
      @NonNull TextView valueText) {
    this.iconView = iconView;
    this.slider = slider;
    this.valueText = valueText;
  }

}
