/*
 * Holds typed references to the compress screen's views, built by bind from an inflated
 * activity_compress_video tree. bind finds each child by id in one pass and throws on the first
 * one absent, then casts the results by position into the constructor, so the ids array and the
 * casts must stay in the same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * The compress screen (CompressVideoActivity): the player with its seek bar and times, the
 * resolution choice (slider and list), the sizes, the compress button, the progress overlay and the
 * ad container.
 */
public final class ActivityCompressVideoBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot; the view handed to bind must itself be a ConstraintLayout
   * or the cast in bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnCompress;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView imgBtnBack;

  /**
   * Also a ConstraintLayout, so v[4] is cast the same way as the root.
   */
  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final LinearLayout linearResolutionFps;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvResolution;

  /**
   * sliderResolution is v[8] and sliderSeek is v[9]; swapping their ids in bind would swap the
   * fields without any error, since both casts succeed.
   */
  @NonNull
  public final Slider sliderResolution;

  @NonNull
  public final Slider sliderSeek;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEstimatedSize;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResolutionValue;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the views in the same order as the ids in bind and stores them without checking.
   */
  public ActivityCompressVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView btnCompress,
      @NonNull ImageView btnPlayPause, @NonNull ImageView imgBtnBack,
      @NonNull ConstraintLayout layoutProgress, @NonNull LinearLayout linearResolutionFps,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvResolution,
      @NonNull Slider sliderResolution, @NonNull Slider sliderSeek, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDuration, @NonNull TextView tvEstimatedSize, @NonNull TextView tvFileSize,
      @NonNull TextView tvResolution, @NonNull TextView tvResolutionValue,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCompress = btnCompress;
    this.btnPlayPause = btnPlayPause;
    this.imgBtnBack = imgBtnBack;
    this.layoutProgress = layoutProgress;
    this.linearResolutionFps = linearResolutionFps;
    this.playerView = playerView;
    this.rvResolution = rvResolution;
    this.sliderResolution = sliderResolution;
    this.sliderSeek = sliderSeek;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvEstimatedSize = tvEstimatedSize;
    this.tvFileSize = tvFileSize;
    this.tvResolution = tvResolution;
    this.tvResolutionValue = tvResolutionValue;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityCompressVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent the tree is attached to nothing and the root's layout_ attributes are not
    // applied; the caller places the root.
    return bind(layoutInflater.inflate(R.layout.activity_compress_video, null, false));
  }

  @NonNull
  public static ActivityCompressVideoBinding bind(@NonNull View view) {
    // Seventeen ids, one per public view field; the index here is the cast index below, so
    // R.id.rv_resolution at 7 becomes the RecyclerView.
    int[] ids = {R.id.ad_container, R.id.btn_compress, R.id.btn_play_pause, R.id.img_btn_back,
        R.id.layout_progress, R.id.linear_resolution_fps, R.id.player_view, R.id.rv_resolution,
        R.id.slider_resolution, R.id.slider_seek, R.id.tv_current_time, R.id.tv_duration,
        R.id.tv_estimated_size, R.id.tv_file_size, R.id.tv_resolution, R.id.tv_resolution_value,
        R.id.tv_status};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the view's descendants for the id and returns null when none has it.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        // The message ends with the full resource name from getResourceName, in the
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // A view of the wrong class under an id throws ClassCastException here, not in the loop.
    return new ActivityCompressVideoBinding((ConstraintLayout) view, (FrameLayout) v[0],
        (TextView) v[1], (ImageView) v[2], (ImageView) v[3], (ConstraintLayout) v[4],
        (LinearLayout) v[5], (PlayerView) v[6], (RecyclerView) v[7], (Slider) v[8], (Slider) v[9],
        (TextView) v[10], (TextView) v[11], (TextView) v[12], (TextView) v[13], (TextView) v[14],
        (TextView) v[15], (TextView) v[16]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
