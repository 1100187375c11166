/*
 * Holds typed references to the floating panel's layout and its eleven image buttons. Unlike the
 * screen bindings it has no inflate or bind: the constructor only stores views a caller has
 * already found, so nothing here checks that they exist or have the right type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The floating panel (FloatingExpandView, layout expand_view merged into the view itself): its
 * layout and the action buttons. FloatingExpandView looks the views up.
 */
public final class ExpandViewBinding implements ViewBinding {
  /**
   * Typed plain View, so getRoot promises no layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * The panel's own ConstraintLayout, a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imgViewClose;

  @NonNull
  public final ImageView imgViewRecord;

  @NonNull
  public final ImageView imgViewBrush;

  @NonNull
  public final ImageView imgViewWater;

  @NonNull
  public final ImageView imgViewScreenshot;

  @NonNull
  public final ImageView imgViewCamera;

  @NonNull
  public final ImageView imgViewStop;

  @NonNull
  public final ImageView imgViewStopwatch;

  @NonNull
  public final ImageView imgViewTool;

  @NonNull
  public final ImageView imgViewPause;

  @NonNull
  public final ImageView imgViewResume;

  /**
   * Thirteen arguments, in field order: the root, the layout and then the eleven buttons.
   */
  public ExpandViewBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView imgViewClose, @NonNull ImageView imgViewRecord,
      @NonNull ImageView imgViewBrush, @NonNull ImageView imgViewWater,
      @NonNull ImageView imgViewScreenshot, @NonNull ImageView imgViewCamera,
      @NonNull ImageView imgViewStop, @NonNull ImageView imgViewStopwatch,
      @NonNull ImageView imgViewTool, @NonNull ImageView imgViewPause,
      @NonNull ImageView imgViewResume) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgViewClose = imgViewClose;
    this.imgViewRecord = imgViewRecord;
    this.imgViewBrush = imgViewBrush;
    this.imgViewWater = imgViewWater;
    this.imgViewScreenshot = imgViewScreenshot;
    this.imgViewCamera = imgViewCamera;
    this.imgViewStop = imgViewStop;
    this.imgViewStopwatch = imgViewStopwatch;
    this.imgViewTool = imgViewTool;
    this.imgViewPause = imgViewPause;
    this.imgViewResume = imgViewResume;
  }

  /**
   * Returns the root View passed in, not layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
