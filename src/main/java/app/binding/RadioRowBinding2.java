/*
 * Holds a LinearLayout root and one radio button, both public and final, with getRoot returning
 * the root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  public RadioRowBinding2(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton) {
    // The two views are stored unchecked, and no listener or state is attached here.
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
