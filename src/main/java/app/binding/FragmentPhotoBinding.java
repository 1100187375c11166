/*
 * Wraps the inflated photo tab layout so callers reach each view through a typed field. bind takes
 * a root that is already inflated and finds every child by id in a fixed order. It passes the
 * views to the constructor in that same order. Only the ad container may be missing; any other
 * absent view ends binding with an exception. The instance holds plain references and no other
 * state.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * The photo tab (PhotoFragment): the storage meter and its texts, the picture grid with its loader
 * and empty mark, and the ad container, which the layout may leave out.
 */
public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this id, so callers must check it before use; it is the
   * only field bind lets go missing.
   */
  @Nullable
  public final FrameLayout container;

  @NonNull
  public final TextView freeText;

  @NonNull
  public final ImageView icEmptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar storageBar;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView usedText;

  @NonNull
  public final TextView usedValue;

  public FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout container,
      @NonNull TextView freeText, @NonNull ImageView icEmptyImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar storageBar,
      @NonNull TextView totalText, @NonNull TextView usedText, @NonNull TextView usedValue) {
    this.rootView = rootView;
    this.container = container;
    this.freeText = freeText;
    this.icEmptyImage = icEmptyImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.storageBar = storageBar;
    this.totalText = totalText;
    this.usedText = usedText;
    this.usedValue = usedValue;
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View view) {
    // The order of this array fixes each view's index in v and must match the casts and
    // constructor arguments below; container sits at index 0, which the loop's null check relies
    // on.
    int[] ids = {R.id.container, R.id.free_text, R.id.ic_empty_image, R.id.progressBar,
        R.id.recycler_view, R.id.storage_bar, R.id.total_text, R.id.used_text, R.id.used_value};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error; container may be absent.
      if (v[i] == null && i != 0) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The root must be a ConstraintLayout, and each found view must have the type its index
    // expects; otherwise a ClassCastException is thrown here.
    return new FragmentPhotoBinding((ConstraintLayout) view, (FrameLayout) v[0], (TextView) v[1],
        (ImageView) v[2], (ProgressBar) v[3], (RecyclerView) v[4], (ProgressBar) v[5],
        (TextView) v[6], (TextView) v[7], (TextView) v[8]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
