/*
 * Inflates its own layout and pairs it with four required TextView labels, checking each by id
 * before building the binding. The labeled block lets any failed lookup jump straight to a single
 * throw that reports whichever id was being searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * Four TextView labels in a ConstraintLayout. Since all share one type, only argument order decides
 * which label lands in which field.
 */
public final class FourLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public FourLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FourLabelBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent and attachToRoot false the root comes back detached, its own layout_
    // attributes are not applied, and the caller must attach getRoot() itself.
    View view = layoutInflater.inflate(R.layout.four_label, null, false);
    // id names the first missing view in the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the one that failed; if
    // btn_positive is absent, the throw names btn_positive and tv_content and tv_title are never
    // searched.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(view, id);
      if (btnNegative == null) break missingId;
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(view, id);
      if (btnPositive == null) break missingId;
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) break missingId;
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) break missingId;
      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FourLabelBinding((ConstraintLayout) view, btnNegative, btnPositive, tvContent, tvTitle);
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
