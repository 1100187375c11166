/*
 * Holds a ConstraintLayout screen with a header FrameLayout, a back button, a divider, a
 * LinearLayout next button, a RecyclerView, a TabLayout, title and subtitle texts, and a
 * ViewPager2. Every reference is required and set once by the constructor. The root is private and
 * returned by getRoot, and no views are looked up or wired together here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import carbon.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the carbon widget ImageView imported above, not android.widget.ImageView.
     */
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout header;
    /**
     * Typed as plain View, so any view kind fits here.
     */
    @NonNull
    public final View divider;
    /**
     * Typed as LinearLayout, so callers get only layout methods here and no Button-specific API.
     */
    @NonNull
    public final LinearLayout nextButton;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView title;

    /**
     * Argument order is header, back button, divider, nextButton, list, tabs, title, subtitle, pager,
     * which differs from field order. Title and subtitle share a type, and divider accepts any
     * View, so swaps there still compile.
     */
    public TabbedPagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout header, @NonNull ImageView backButton, @NonNull View divider, @NonNull LinearLayout nextButton, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs, @NonNull TextView title, @NonNull TextView subtitleText, @NonNull ViewPager2 pager) {
        this.rootView = constraintLayout;
        this.header = header;
        this.backButton = backButton;
        this.divider = divider;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
        this.title = title;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
