package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.TextView;

/**
 * titleText is carbon's TextView while subtitleText is the platform one. The platform class is
 * written fully qualified because both share the simple name TextView.
 */
public final class TitledListBinding implements x1.a {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView subtitleText;

  // rootView is accepted but not stored.
  public TitledListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull android.widget.TextView subtitleText) {
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

}
