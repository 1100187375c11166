package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the frame, icon and list but drops its LinearLayout root, so the root cannot be read back
 * from this object.
 */
public final class ListWithIconBinding implements x1.a {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  // rootView is accepted but not stored.
  public ListWithIconBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView) {
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

}
