package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * Two lists share one slider and icon. Both lists are RecyclerView, so primaryList and
 * secondaryList are told apart only by argument position.
 */
public final class DualListSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  public DualListSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull Slider slider, @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    // The same holds for firstLabel and secondLabel, which are both TextView.
    this.rootView = rootView;
    this.iconView = iconView;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.slider = slider;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
