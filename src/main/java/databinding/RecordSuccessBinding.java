/*
 * Holds typed references to the record-success screen's views and returns the root from getRoot.
 * The image and text fields are carbon widget classes rather than the platform ones, so the views
 * handed in must be of those types.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;
import carbon.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The screen shown after a recording is saved (RecordSuccessActivity): the thumbnail with its
 * play mark, the file name, the actions and the ad container. The activity looks the views up.
 */
public final class RecordSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private, so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgCreate;

  @NonNull
  public final ImageView imgViewPlay;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ShapeableImageView imgThumbnail;

  @NonNull
  public final TextView tvFileName;

  /**
   * Only stores its arguments; nothing here checks that the views belong to rootView.
   */
  public RecordSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView imgDelete, @NonNull ImageView imgShare, @NonNull ImageView imgCreate,
      @NonNull ImageView imgViewPlay, @NonNull ImageView imgHome,
      @NonNull ShapeableImageView imgThumbnail, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgDelete = imgDelete;
    this.imgShare = imgShare;
    this.imgCreate = imgCreate;
    this.imgViewPlay = imgViewPlay;
    this.imgHome = imgHome;
    this.imgThumbnail = imgThumbnail;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
