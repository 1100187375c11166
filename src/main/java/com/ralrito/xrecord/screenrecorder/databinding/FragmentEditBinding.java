/*
 * A view binding for the edit tab layout, built by looking up each child id under the root. bind
 * is the entry point: it finds the six children in one pass, fails on the first required one that
 * is missing, and passes them to the constructor in array order. Only adContainer may be null, and
 * the root must be a ConstraintLayout or the cast fails.
 */
package com.ralrito.xrecord.screenrecorder.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * The edit tab (EditFragment): the four tool tiles and the ad container, which the layout may
 * leave out.
 */
public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout leaves the ad container out, so check it before use.
   */
  @Nullable
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout compressImage;

  @NonNull
  public final LinearLayout compressVideo;

  @NonNull
  public final LinearLayout editImage;

  @NonNull
  public final LinearLayout editVideo;

  @NonNull
  public final TextView tvCompressVideo;

  public FragmentEditBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout adContainer,
      @NonNull LinearLayout compressImage, @NonNull LinearLayout compressVideo,
      @NonNull LinearLayout editImage, @NonNull LinearLayout editVideo,
      @NonNull TextView tvCompressVideo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.compressImage = compressImage;
    this.compressVideo = compressVideo;
    this.editImage = editImage;
    this.editVideo = editVideo;
    this.tvCompressVideo = tvCompressVideo;
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View view) {
    // This order must match the casts and constructor arguments below: index 0 is the optional ad
    // container and indexes 1 to 5 are the required views.
    int[] ids = {R.id.ad_container, R.id.compress_image, R.id.compress_video, R.id.edit_image,
        R.id.edit_video, R.id.tv_compress_video};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the descendants of view for the id and returns null when it is not there.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error; adContainer may be absent.
      if (v[i] == null && i != 0) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        // getResourceName gives the package:id/name form, so the message names the id the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // A view of another class under one of these ids fails its cast with ClassCastException.
    return new FragmentEditBinding((ConstraintLayout) view, (FrameLayout) v[0], (LinearLayout) v[1],
        (LinearLayout) v[2], (LinearLayout) v[3], (LinearLayout) v[4], (TextView) v[5]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received; pass it to setContentView or return it from onCreateView.
    return rootView;
  }
}
