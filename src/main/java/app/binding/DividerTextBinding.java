/*
 * Pairs a root View of any type with one TextView; getRoot returns the root as passed, and no
 * lookup or inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView text;

    public DividerTextBinding(@NonNull View view, @NonNull TextView text) {
        this.rootView = view;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
