/*
 * Holds a ConstraintLayout header with an icon, a Material TabLayout, a title text and a
 * ViewPager2, all required. The root is private and read through getRoot, while the other views
 * are public final fields. Nothing here links the tabs to the pager; the binding only stores the
 * references it is given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView titleText;

    /**
     * After the root, the arguments run icon, tabs, title, pager, each of a distinct type.
     */
    public TabPagerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TabLayout tabs, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.icon = icon;
        this.tabs = tabs;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
