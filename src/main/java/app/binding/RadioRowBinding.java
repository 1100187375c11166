/*
 * Holds a LinearLayout row with an icon, a radio button, a badge container and a label, all
 * required. The badge container is the carbon RelativeLayout, not the platform class, so passing a
 * platform RelativeLayout fails at compile time. Arguments follow icon, radio, badge, label order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.RelativeLayout;

public final class RadioRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RadioButton radioButton;

    public RadioRowBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView icon, @NonNull RadioButton radioButton, @NonNull RelativeLayout badgeLayout, @NonNull TextView label) {
        this.rootView = linearLayout;
        this.icon = icon;
        this.radioButton = radioButton;
        this.badgeLayout = badgeLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
