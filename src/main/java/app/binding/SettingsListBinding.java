/*
 * Keeps an icon, a recycler view, a material slider, a material switch and a title and subtitle
 * under a private ConstraintLayout root, all set once by the constructor. The constructor is the
 * only way to build one, so every view comes from the caller.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Combines a list, a slider and a material switch under an icon and two texts, in a
 * ConstraintLayout root.
 */
public final class SettingsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Slider slider;

  /**
   * Typed SwitchMaterial, so its checked state is read and set through the compound button API.
   */
  @NonNull
  public final SwitchMaterial cbApplyAll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public SettingsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView recyclerView,
      @NonNull Slider slider, @NonNull SwitchMaterial cbApplyAll, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.slider = slider;
    this.cbApplyAll = cbApplyAll;
    // titleText and subtitleText are both TextView, so passing them in the wrong order compiles
    // and crosses the two.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
