/*
 * Binds an already inflated ConstraintLayout to eight required children: a progress bar, a
 * timeline recycler view, left and right timeline borders, two more frame containers and start and
 * end texts. bind looks them up in that order, stops at the first missing one and throws with its
 * resource name, otherwise passing them in the same order to the constructor. The four FrameLayout
 * fields all share one type, so lookup order and argument order alone keep each in its own field.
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

public final class GridLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewTimeline;

  /**
   * Paired with timelineBorderRight; the two differ only by the id used for each in bind.
   */
  @NonNull
  public final FrameLayout timelineBorderLeft;

  @NonNull
  public final FrameLayout timelineBorderRight;

  /**
   * slotThreeContainer and slotFourContainer are found by their own ids in bind; nothing in this
   * type decides what goes inside them.
   */
  @NonNull
  public final FrameLayout slotThreeContainer;

  @NonNull
  public final FrameLayout slotFourContainer;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  public GridLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewTimeline, @NonNull FrameLayout timelineBorderLeft,
      @NonNull FrameLayout timelineBorderRight, @NonNull FrameLayout slotThreeContainer,
      @NonNull FrameLayout slotFourContainer, @NonNull TextView startText,
      @NonNull TextView endText) {
    // Arguments map one to one onto fields of the same name. startText and endText are
    // likewise interchangeable by type.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewTimeline = recyclerViewTimeline;
    this.timelineBorderLeft = timelineBorderLeft;
    this.timelineBorderRight = timelineBorderRight;
    this.slotThreeContainer = slotThreeContainer;
    this.slotFourContainer = slotFourContainer;
    this.startText = startText;
    this.endText = endText;
  }

  @NonNull
  public static GridLoadingBinding bind(@NonNull View view) {
    // Holds the id being looked up, so after a break it names the missing view; a layout without
    // start_text fails naming start_text after six successful lookups, and end_text is never
    // searched.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) break missingId;
      id = R.id.recycler_view_timeline;
      RecyclerView recyclerViewTimeline = ViewBindings.findChildViewById(view, id);
      if (recyclerViewTimeline == null) break missingId;
      id = R.id.timeline_border_left;
      FrameLayout timelineBorderLeft = ViewBindings.findChildViewById(view, id);
      if (timelineBorderLeft == null) break missingId;
      id = R.id.timeline_border_right;
      FrameLayout timelineBorderRight = ViewBindings.findChildViewById(view, id);
      if (timelineBorderRight == null) break missingId;
      id = R.id.slot_three_container;
      FrameLayout slotThreeContainer = ViewBindings.findChildViewById(view, id);
      if (slotThreeContainer == null) break missingId;
      id = R.id.slot_four_container;
      FrameLayout slotFourContainer = ViewBindings.findChildViewById(view, id);
      if (slotFourContainer == null) break missingId;
      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(view, id);
      if (startText == null) break missingId;
      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(view, id);
      if (endText == null) break missingId;
      // Reached only when all eight lookups succeed; casting view to ConstraintLayout here throws
      // ClassCastException if the root is some other type.
      return new GridLoadingBinding((ConstraintLayout) view, progressBar, recyclerViewTimeline,
          timelineBorderLeft, timelineBorderRight, slotThreeContainer, slotFourContainer, startText,
          endText);
    }
    // Only a break out of missingId gets here, because the block's last statement returns.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
