package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Combines a list, a slider and a material switch under an icon and two texts. No root view is
 * taken, so only these six children are reachable.
 */
public final class SettingsListBinding implements x1.a {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public SettingsListBinding(@NonNull ImageView iconView, @NonNull RecyclerView recyclerView,
      @NonNull Slider slider, @NonNull SwitchMaterial toggleSwitch, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.slider = slider;
    this.toggleSwitch = toggleSwitch;
    // titleText and subtitleText share a type, so their order at the call site decides which is
    // which.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
