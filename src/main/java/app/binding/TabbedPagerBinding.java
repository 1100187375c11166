package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import carbon.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements x1.a {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView titleText;

    /**
     * Argument order is header, back button, divider, toolbar, list, tabs, title, subtitle, pager,
     * which differs from field order. Title and subtitle share a type, and divider accepts any
     * View, so swaps there still compile.
     */
    public TabbedPagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout header, @NonNull ImageView backButton, @NonNull View divider, @NonNull LinearLayout toolbar, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ViewPager2 pager) {
        this.header = header;
        this.backButton = backButton;
        this.divider = divider;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }
}
