/*
 * Builds a LinearLayout row from its layout resource and wraps the root. inflate checks that a
 * MaterialButton child and an ImageView child are both present before building the binding, and
 * getRoot returns the root that was stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ButtonRowBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the root itself.
        View view = layoutInflater.inflate(2131558608, viewGroup, false);
        // i holds the id to report if a lookup fails. It starts as the button's id and changes to
        // the image's id only after the button is found, so the error names whichever lookup
        // actually failed.
        int i = 2131362025;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362025);
        if (materialButton != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362346);
            if (imageView != null) {
                return new ButtonRowBinding(linearLayout);
            }
            i = 2131362346;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
