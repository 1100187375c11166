package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Four slot containers and two texts sit around a list. The slots are all FrameLayout, so the
 * compiler cannot catch them being passed in the wrong order.
 */
public final class GridLoadingBinding implements x1.a {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout slotOneContainer;

  @NonNull
  public final FrameLayout slotTwoContainer;

  @NonNull
  public final FrameLayout slotThreeContainer;

  @NonNull
  public final FrameLayout slotFourContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public GridLoadingBinding(@NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout slotOneContainer,
      @NonNull FrameLayout slotTwoContainer, @NonNull FrameLayout slotThreeContainer,
      @NonNull FrameLayout slotFourContainer, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    // Arguments map one to one onto fields of the same name. primaryText and secondaryText are
    // likewise interchangeable by type.
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.slotOneContainer = slotOneContainer;
    this.slotTwoContainer = slotTwoContainer;
    this.slotThreeContainer = slotThreeContainer;
    this.slotFourContainer = slotFourContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

}
