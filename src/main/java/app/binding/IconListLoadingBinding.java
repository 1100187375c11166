package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * leftIcon and rightIcon are both platform ImageView, so only argument order separates them. No
 * root is kept.
 */
public final class IconListLoadingBinding implements x1.a {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public IconListLoadingBinding(@NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
