/*
 * Inflates a RelativeLayout row and binds its single TextView label. inflate never attaches the
 * row to the parent; the parent only supplies layout parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBinding implements ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final RelativeLayout rootView;

    public ListRowBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView label) {
        this.rootView = relativeLayout;
        this.label = label;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558604, viewGroup, false);
        // The label is required. If the lookup returns null, the id's resource name is looked up
        // and a NullPointerException naming it is thrown, so a binding with a null label is never
        // built.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362948);
        if (textView != null) {
            // The inflated root is cast to RelativeLayout; a layout with another root type fails
            // here with ClassCastException.
            return new ListRowBinding((RelativeLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(2131362948);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
