/*
 * Inflates its own layout and finds a title, a recycler view and a subtitle in that order,
 * throwing with the first missing id's resource name or else building the binding. The title is a
 * carbon.widget TextView while the subtitle is the platform one, so the two fields have different
 * types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.TextView;

import com.ralrito.xrecord.screenrecorder.R;

public final class TitledListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Fully qualified because the imported TextView name already refers to the carbon.widget class.
   */
  @NonNull
  public final android.widget.TextView subtitleText;

  public TitledListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull android.widget.TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Null parent and attachToRoot false give a detached root; the caller attaches getRoot()
    // itself.
    View view = layoutInflater.inflate(R.layout.titled_list, null, false);
    int id;
    missingId: {
      id = R.id.title_text;
      // Assigning to the carbon.widget type means a platform TextView at title_text throws
      // ClassCastException here, not a missing-view error.
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) break missingId;
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) break missingId;
      id = R.id.subtitle_text;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) break missingId;
      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new TitledListBinding((LinearLayout) view, titleText, recyclerView, subtitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
