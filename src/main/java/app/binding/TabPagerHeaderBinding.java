package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHeaderBinding implements x1.a {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView titleText;

    /**
     * No root view is taken; the arguments run icon, tabs, title, pager, each of a distinct type.
     */
    public TabPagerHeaderBinding(@NonNull ImageView icon, @NonNull TabLayout tabs, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
        this.icon = icon;
        this.tabs = tabs;
        this.titleText = titleText;
        this.pager = pager;
    }
}
