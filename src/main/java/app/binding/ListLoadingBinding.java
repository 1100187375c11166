/*
 * Binds an already inflated ConstraintLayout to seven required children by looking each id up in a
 * fixed array order and casting the results positionally into the constructor. A missing child
 * stops the lookup and throws before any binding exists, so callers never get a partly filled
 * instance.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * Holds the split timeline: the list, its progress bar, the two borders and the time and percent
 * texts. Nothing here chooses which one shows; that is left to callers.
 */
public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewTimeline;

  @NonNull
  public final FrameLayout timelineBorderLeft;

  @NonNull
  public final FrameLayout timelineBorderRight;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView textPercent;

  public ListLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewTimeline,
      @NonNull FrameLayout timelineBorderLeft, @NonNull FrameLayout timelineBorderRight,
      @NonNull TextView currentTimeText, @NonNull TextView durationText,
      @NonNull TextView textPercent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewTimeline = recyclerViewTimeline;
    this.timelineBorderLeft = timelineBorderLeft;
    this.timelineBorderRight = timelineBorderRight;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.textPercent = textPercent;
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View view) {
    // Position in this array is the index used in the casts below: progress bar 0, timeline list
    // 1, left border 2, right border 3, current time 4, duration 5, percent 6; the ids must stay
    // in step with those casts.
    int[] ids = {R.id.progressBar, R.id.recycler_view_timeline, R.id.timeline_border_left,
        R.id.timeline_border_right, R.id.current_time_text, R.id.duration_text, R.id.text_percent};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // No lookup is optional: if only text_percent is absent, six lookups succeed and the
      // seventh, at i = 6, throws.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // v holds plain View references, so a wrong widget type at any id throws ClassCastException
    // only when these casts run, after every lookup has succeeded.
    return new ListLoadingBinding((ConstraintLayout) view, (ProgressBar) v[0], (RecyclerView) v[1],
        (FrameLayout) v[2], (FrameLayout) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
