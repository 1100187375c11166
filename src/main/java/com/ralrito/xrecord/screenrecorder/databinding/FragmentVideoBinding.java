/*
 * A view binding for the video tab layout. bind looks up eleven children under the root and passes
 * them to the constructor in array order. Only container may be null; every other id must exist,
 * and the root must be a ConstraintLayout. The order of ids is the contract shared by the lookup
 * loop, the casts and the constructor parameters.
 */
package com.ralrito.xrecord.screenrecorder.databinding;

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
 * The video tab (VideoFragment): the storage meter and its texts, the show/hide floating tools
 * pair, the video list with its loader and empty mark, and the ad container, which the layout may
 * leave out.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout container;

  @NonNull
  public final TextView freeText;

  @NonNull
  public final ImageView icEmptyVideo;

  @NonNull
  public final ImageView imgViewHideFloatingTools;

  @NonNull
  public final ImageView imgViewShowFloatingTools;

  /**
   * The list loader; storageBar below is the storage meter, and both are ProgressBar views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar storageBar;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView usedLabel;

  @NonNull
  public final TextView usedText;

  public FragmentVideoBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout container,
      @NonNull TextView freeText, @NonNull ImageView icEmptyVideo,
      @NonNull ImageView imgViewHideFloatingTools, @NonNull ImageView imgViewShowFloatingTools,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar storageBar, @NonNull TextView totalText, @NonNull TextView usedLabel,
      @NonNull TextView usedText) {
    this.rootView = rootView;
    this.container = container;
    this.freeText = freeText;
    this.icEmptyVideo = icEmptyVideo;
    this.imgViewHideFloatingTools = imgViewHideFloatingTools;
    this.imgViewShowFloatingTools = imgViewShowFloatingTools;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.storageBar = storageBar;
    this.totalText = totalText;
    this.usedLabel = usedLabel;
    this.usedText = usedText;
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    // Index i here feeds v[i] and the cast at the same index below. Adding an id shifts every
    // later index, and container must stay at 0 because it is the only optional entry.
    int[] ids = {R.id.container, R.id.free_text, R.id.ic_empty_video,
        R.id.img_view_hide_floating_tools, R.id.img_view_show_floating_tools, R.id.progressBar,
        R.id.recycler_view, R.id.storage_bar, R.id.total_text, R.id.used_label, R.id.used_text};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the descendants of the root and returns null when the id is not in this layout.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error; container may be absent.
      if (v[i] == null && i != 0) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        // The message names the missing id in package:id/name form, which points to the layout
        // that does not match.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // A view of another class under one of these ids fails its cast with ClassCastException, for
    // example a TextView placed at recycler_view.
    return new FragmentVideoBinding((ConstraintLayout) view, (FrameLayout) v[0], (TextView) v[1],
        (ImageView) v[2], (ImageView) v[3], (ImageView) v[4], (ProgressBar) v[5],
        (RecyclerView) v[6], (ProgressBar) v[7], (TextView) v[8], (TextView) v[9],
        (TextView) v[10]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; this is the view to pass to setContentView
    // or return from onCreateView.
    return rootView;
  }
}
