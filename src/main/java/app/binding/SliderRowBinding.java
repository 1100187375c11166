/*
 * Inflates its own layout and looks up a required slider and label inside it, returning a binding
 * only when both are present. rootView, slider and labelText are all public and final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

import com.google.android.material.slider.Slider;

/**
 * A slider and its label in a row, with its LinearLayout root.
 */
public final class SliderRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView labelText;

  public SliderRowBinding(@NonNull LinearLayout rootView, @NonNull Slider slider,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.slider = slider;
    this.labelText = labelText;
  }

  @NonNull
  public static SliderRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // A null parent with attachToRoot false returns an unattached root whose layout_ attributes
    // are dropped, so the caller must attach getRoot() itself.
    View view = layoutInflater.inflate(R.layout.slider_row, null, false);
    int id;
    // If label_text is absent, the slider lookup has already succeeded, id then holds label_text
    // and the throw names it.
    missingId: {
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(view, id);
      if (slider == null) break missingId;
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) break missingId;
      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new SliderRowBinding((LinearLayout) view, slider, labelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
