/*
 * Holds typed references to the file info sheet's views, with a platform LinearLayout as root.
 * There is no inflate or bind; the constructor only stores views a caller has already found. The
 * five action rows are carbon.widget.LinearLayout, written fully qualified because the imported
 * simple name LinearLayout already means the platform class.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The file info sheet (FileInfoDialog): the thumbnail, the file facts, the size before and after
 * compressing, and the action rows. FileInfoDialog looks the views up.
 */
public final class FileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEstimatedSize;

  @NonNull
  public final TextView tvOriginalSize;

  @NonNull
  public final carbon.widget.LinearLayout layoutShare;

  @NonNull
  public final carbon.widget.LinearLayout layoutSetting;

  @NonNull
  public final carbon.widget.LinearLayout layoutOpen;

  @NonNull
  public final carbon.widget.LinearLayout layoutRename;

  @NonNull
  public final carbon.widget.LinearLayout layoutSelect;

  /**
   * tvDuration, tvSize, tvResolution and tvFormat are plain TextViews; this class gives them no
   * text.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final ShapeableImageView imgThumbnail;

  /**
   * Thirteen arguments, in field order: the root, the two size labels, the five carbon rows, the
   * four fact labels and the thumbnail.
   */
  public FileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEstimatedSize,
      @NonNull TextView tvOriginalSize, @NonNull carbon.widget.LinearLayout layoutShare,
      @NonNull carbon.widget.LinearLayout layoutSetting,
      @NonNull carbon.widget.LinearLayout layoutOpen,
      @NonNull carbon.widget.LinearLayout layoutRename,
      @NonNull carbon.widget.LinearLayout layoutSelect, @NonNull TextView tvDuration,
      @NonNull TextView tvSize, @NonNull TextView tvResolution, @NonNull TextView tvFormat,
      @NonNull ShapeableImageView imgThumbnail) {
    this.rootView = rootView;
    this.tvEstimatedSize = tvEstimatedSize;
    this.tvOriginalSize = tvOriginalSize;
    this.layoutShare = layoutShare;
    this.layoutSetting = layoutSetting;
    this.layoutOpen = layoutOpen;
    this.layoutRename = layoutRename;
    this.layoutSelect = layoutSelect;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvResolution = tvResolution;
    this.tvFormat = tvFormat;
    this.imgThumbnail = imgThumbnail;
  }

  /**
   * Returns the platform LinearLayout given as root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
