/*
 * Holds typed references to the share screen's nine views, made by bind from an inflated
 * activity_share tree. bind looks up every id, throws on the first one absent, and casts the views
 * it found by position into the constructor, so the ids array and the casts must keep one order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * The share screen (ShareActivity): the saved video's name, its player with seek bar and times,
 * the share button and the back and home buttons.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView btnPlayPause;

  /** The playing position. */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView totalText;

  /**
   * A TextView used as a button; it is index 8 in bind.
   */
  @NonNull
  public final TextView btnShare;

  /**
   * Stores the views as given, in bind's ids order.
   */
  public ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgHome, @NonNull TextView tvFileName, @NonNull PlayerView playerView,
      @NonNull ImageView btnPlayPause, @NonNull TextView durationText, @NonNull Slider slider,
      @NonNull TextView totalText, @NonNull TextView btnShare) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgHome = imgHome;
    this.tvFileName = tvFileName;
    this.playerView = playerView;
    this.btnPlayPause = btnPlayPause;
    this.durationText = durationText;
    this.slider = slider;
    this.totalText = totalText;
    this.btnShare = btnShare;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // A null parent leaves the root attached to nothing and its layout_ attributes unapplied.
    return bind(layoutInflater.inflate(R.layout.activity_share, null, false));
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View view) {
    // Index order runs from img_back at 0 to btn_share at 8; durationText is 5 and totalText is 7,
    // both TextViews, so mixing their ids would still bind without error.
    int[] ids = {R.id.img_back, R.id.img_home, R.id.tv_file_name, R.id.player_view,
        R.id.btn_play_pause, R.id.duration_text, R.id.slider, R.id.total_text, R.id.btn_share};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        // Only the first missing id is named; later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The root is cast from the passed view itself, so bind throws ClassCastException unless that
    // view is a ConstraintLayout.
    return new ActivityShareBinding((ConstraintLayout) view, (ImageView) v[0], (ImageView) v[1],
        (TextView) v[2], (PlayerView) v[3], (ImageView) v[4], (TextView) v[5], (Slider) v[6],
        (TextView) v[7], (TextView) v[8]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
