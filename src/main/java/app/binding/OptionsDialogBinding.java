/*
 * Binds the screenshot popup's views from the options_dialog layout, which inflate builds or a
 * caller passes to bind. bind finds eleven views by id in a fixed order, throws at the first
 * absent one, and passes them to the constructor by position. The progress and result groups are
 * both held at once, so the caller can work with either group through the same binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * The screenshot popup (OptionsDialog): a progress part, then the result with its thumbnail, file
 * name and five option rows.
 */
public final class OptionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fifthOption;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout fourthOption;

  @NonNull
  public final ImageView imgViewClose;

  @NonNull
  public final ImageView imgViewPlay;

  @NonNull
  public final ImageView imgViewThumbnail;

  /**
   * A nested ConstraintLayout, distinct from the root; layoutResult is the other one, and bind
   * requires both.
   */
  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutResult;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final TextView txtFileName;

  public OptionsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout fifthOption,
      @NonNull LinearLayout firstOption, @NonNull LinearLayout fourthOption,
      @NonNull ImageView imgViewClose, @NonNull ImageView imgViewPlay,
      @NonNull ImageView imgViewThumbnail, @NonNull ConstraintLayout layoutProgress,
      @NonNull ConstraintLayout layoutResult, @NonNull LinearLayout secondOption,
      @NonNull LinearLayout thirdOption, @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.fifthOption = fifthOption;
    this.firstOption = firstOption;
    this.fourthOption = fourthOption;
    this.imgViewClose = imgViewClose;
    this.imgViewPlay = imgViewPlay;
    this.imgViewThumbnail = imgViewThumbnail;
    this.layoutProgress = layoutProgress;
    this.layoutResult = layoutResult;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.txtFileName = txtFileName;
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates options_dialog with no parent and without attaching, then binds it; the root's
    // layout_ attributes have no parent to apply to, so whoever adds the root sets its size.
    return bind(layoutInflater.inflate(R.layout.options_dialog, null, false));
  }

  @NonNull
  public static OptionsDialogBinding bind(@NonNull View view) {
    // The ids are in alphabetical order rather than option order, so fifth_option sits at index 0
    // and first_option at 1; the casts below follow this order.
    int[] ids = {R.id.fifth_option, R.id.first_option, R.id.fourth_option, R.id.img_view_close,
        R.id.img_view_play, R.id.img_view_thumbnail, R.id.layout_progress, R.id.layout_result,
        R.id.second_option, R.id.third_option, R.id.txt_file_name};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Indexes 6 and 7 are cast to ConstraintLayout, and 0 to 2, 8 and 9 to LinearLayout; a view of
    // another type under one of these ids throws ClassCastException here.
    return new OptionsDialogBinding((ConstraintLayout) view, (LinearLayout) v[0],
        (LinearLayout) v[1], (LinearLayout) v[2], (ImageView) v[3], (ImageView) v[4],
        (ImageView) v[5], (ConstraintLayout) v[6], (ConstraintLayout) v[7], (LinearLayout) v[8],
        (LinearLayout) v[9], (TextView) v[10]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
