/*
 * Binds an already inflated ConstraintLayout to its six required children through bind, which
 * looks each one up by id in a fixed order and builds the binding only when all are found. The ids
 * array and the constructor's positional casts share that order, so the two must be changed
 * together.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * The video editor's main panel (EditVideoControllerFragment): the clip list, the feature bar,
 * the seek slider over the whole edit with its position and total labels, and the add icon.
 */
public final class DualListSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /** The clips, in order. */
  @NonNull
  public final RecyclerView recyclerView;

  /** The editing tools. */
  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final Slider seekSlider;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  public DualListSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView featureList,
      @NonNull Slider seekSlider, @NonNull TextView currentTimeText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.featureList = featureList;
    this.seekSlider = seekSlider;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
  }

  @NonNull
  public static DualListSliderBinding bind(@NonNull View view) {
    // Index i here becomes v[i] below: icon 0, clip list 1, feature list 2, seek slider 3, current
    // time 4, duration 5; reordering this array without the casts puts views in the wrong fields
    // or throws ClassCastException.
    int[] ids = {R.id.iconView, R.id.recyclerView, R.id.feature_list, R.id.seek_slider,
        R.id.current_time_text, R.id.duration_text};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches beneath view, so view must be the layout's root; if
      // feature_list is absent the loop stops at i = 2 and seek_slider and later ids are never
      // looked up.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The cast of view to ConstraintLayout runs only after every child is found, so a root of
    // another type fails here with ClassCastException rather than with the missing-view error.
    return new DualListSliderBinding((ConstraintLayout) view, (ImageView) v[0], (RecyclerView) v[1],
        (RecyclerView) v[2], (Slider) v[3], (TextView) v[4], (TextView) v[5]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
