/*
 * Binds the video player screen's views, either by inflating activity_video_player or from a root
 * passed to bind. bind looks up fourteen ids in a fixed order. It stops with an exception naming
 * the first absent one, and otherwise passes the views to the constructor by position. The player
 * and its controls share one ConstraintLayout root, so a single binding serves both the playback
 * surface and the buttons around it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * The video player (VideoPlayerActivity, ClickDispatcher): the player, the header with back, name,
 * share, edit and delete, the controller with pause, resume, times and seek bar, and the ad
 * container.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the photo tab's container, this ad container is required: bind throws if the layout
   * lacks it, so callers may use it without a null check.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imgViewBack;

  @NonNull
  public final ImageView imgViewDelete;

  @NonNull
  public final ImageView imgViewEdit;

  /**
   * Pause and resume are two separate ImageViews rather than one view with two states, so each is
   * bound and handled on its own.
   */
  @NonNull
  public final ImageView imgViewPause;

  @NonNull
  public final ImageView imgViewResume;

  @NonNull
  public final ImageView imgViewShare;

  @NonNull
  public final LinearLayout linearController;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTotalTime;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView imgViewBack, @NonNull ImageView imgViewDelete,
      @NonNull ImageView imgViewEdit, @NonNull ImageView imgViewPause,
      @NonNull ImageView imgViewResume, @NonNull ImageView imgViewShare,
      @NonNull LinearLayout linearController, @NonNull LinearLayout linearHeader,
      @NonNull PlayerView playerView, @NonNull Slider slider, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvFileName, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgViewBack = imgViewBack;
    this.imgViewDelete = imgViewDelete;
    this.imgViewEdit = imgViewEdit;
    this.imgViewPause = imgViewPause;
    this.imgViewResume = imgViewResume;
    this.imgViewShare = imgViewShare;
    this.linearController = linearController;
    this.linearHeader = linearHeader;
    this.playerView = playerView;
    this.slider = slider;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFileName = tvFileName;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflated with no parent and not attached, so the root's layout_ attributes have no parent to
    // apply to; an activity that passes getRoot() to setContentView gets it sized by the window
    // instead.
    return bind(layoutInflater.inflate(R.layout.activity_video_player, null, false));
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View view) {
    // PlayerView at index 9 comes from ExoPlayer and Slider at 10 from Material Components; like
    // the rest, their positions must match the casts below.
    int[] ids = {R.id.ad_container, R.id.img_view_back, R.id.img_view_delete, R.id.img_view_edit,
        R.id.img_view_pause, R.id.img_view_resume, R.id.img_view_share, R.id.linear_controller,
        R.id.linear_header, R.id.player_view, R.id.slider, R.id.tv_current_time, R.id.tv_file_name,
        R.id.tv_total_time};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Casts follow the id array: 0 FrameLayout, 1 to 6 ImageView, 7 and 8 LinearLayout, 9
    // PlayerView, 10 Slider, 11 to 13 TextView; a wrong type under any id throws
    // ClassCastException here.
    return new VideoPlayerBinding((ConstraintLayout) view, (FrameLayout) v[0], (ImageView) v[1],
        (ImageView) v[2], (ImageView) v[3], (ImageView) v[4], (ImageView) v[5], (ImageView) v[6],
        (LinearLayout) v[7], (LinearLayout) v[8], (PlayerView) v[9], (Slider) v[10],
        (TextView) v[11], (TextView) v[12], (TextView) v[13]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
