/*
 * Binds the text input dialog's views, either from its own layout through inflate or from a given
 * root through bind. bind fetches six views by id and fails with an exception at the first one
 * that is absent. The caller then reads etContent and fills tvTitle and tvError through these
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * The text input dialog (InputDialog): title, the edit field, its error line and the buttons;
 * btnPositiveUnEnabled stands in for the OK button while the input is not valid.
 */
public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnPositiveUnEnabled;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  public InputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull TextView btnPositiveUnEnabled,
      @NonNull EditText etContent, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnPositiveUnEnabled = btnPositiveUnEnabled;
    this.etContent = etContent;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to apply to and whoever shows the root decides its size; the result then goes through
    // bind like any other root.
    return bind(layoutInflater.inflate(R.layout.input_dialog, null, false));
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View view) {
    // This order sets v's indexes: the three buttons at 0 to 2, etContent at 3 and the two texts
    // at 4 and 5, matching the casts below.
    int[] ids = {R.id.btn_negative, R.id.btn_positive, R.id.btn_positive_un_enabled,
        R.id.et_content, R.id.tv_error, R.id.tv_title};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    return new InputDialogBinding((ConstraintLayout) view, (TextView) v[0], (TextView) v[1],
        (TextView) v[2], (EditText) v[3], (TextView) v[4], (TextView) v[5]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
