/*
 * Holds typed references to the rows and value texts of the video settings sheet. Unlike the other
 * bindings it has no bind or inflate, so whoever builds it must find each view and pass it to the
 * constructor. Nothing here checks those arguments.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The video settings sheet (SettingsDialog, layout dialog_settings): one row per setting with
 * the value it shows. SettingsDialog looks the views up itself.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Written fully qualified because android.widget.LinearLayout is imported for the root, so the
   * rows and the root are two different LinearLayout classes.
   */
  @NonNull
  public final carbon.widget.LinearLayout layoutOutputFormat;

  @NonNull
  public final carbon.widget.LinearLayout layoutEncoder;

  @NonNull
  public final carbon.widget.LinearLayout layoutClose;

  @NonNull
  public final carbon.widget.LinearLayout layoutFps;

  @NonNull
  public final carbon.widget.LinearLayout layoutQuality;

  @NonNull
  public final TextView tvEncoderValue;

  @NonNull
  public final TextView tvFpsValue;

  @NonNull
  public final TextView tvOutputFormatValue;

  @NonNull
  public final TextView tvQualityValue;

  /**
   * Two resolution texts are held, tvResolutionValue and tvResolution, while none of the five row
   * fields is for resolution.
   */
  @NonNull
  public final TextView tvResolutionValue;

  @NonNull
  public final TextView tvResolution;

  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull carbon.widget.LinearLayout layoutOutputFormat,
      @NonNull carbon.widget.LinearLayout layoutEncoder,
      @NonNull carbon.widget.LinearLayout layoutClose,
      @NonNull carbon.widget.LinearLayout layoutFps,
      @NonNull carbon.widget.LinearLayout layoutQuality, @NonNull TextView tvEncoderValue,
      @NonNull TextView tvFpsValue, @NonNull TextView tvOutputFormatValue,
      @NonNull TextView tvQualityValue, @NonNull TextView tvResolutionValue,
      @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.layoutOutputFormat = layoutOutputFormat;
    this.layoutEncoder = layoutEncoder;
    this.layoutClose = layoutClose;
    this.layoutFps = layoutFps;
    this.layoutQuality = layoutQuality;
    this.tvEncoderValue = tvEncoderValue;
    this.tvFpsValue = tvFpsValue;
    this.tvOutputFormatValue = tvOutputFormatValue;
    this.tvQualityValue = tvQualityValue;
    this.tvResolutionValue = tvResolutionValue;
    this.tvResolution = tvResolution;
  }

  /**
   * Returns the android LinearLayout root passed to the constructor, the view the sheet shows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
