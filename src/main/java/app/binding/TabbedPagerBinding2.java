package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import carbon.widget.FloatingActionButton;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of one tabbed pager screen. Every field is final and set once, so a reference
 * read from it never changes for the binding's lifetime.
 */
public final class TabbedPagerBinding2 implements x1.a {
  /**
   * This is a nested binding, not a view; its own rootView is the image it wraps.
   */
  @NonNull
  public final IconOnlyBinding includedToolbar;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabSecondary;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  // rootView is accepted but not stored.
  public TabbedPagerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull IconOnlyBinding includedToolbar, @NonNull FloatingActionButton fabPrimary,
      @NonNull FloatingActionButton fabSecondary, @NonNull FrameLayout frameContainer,
      @NonNull View overlayView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    // No argument is checked here, so @NonNull is a contract on callers and a null passes through
    // unnoticed.
    this.includedToolbar = includedToolbar;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.frameContainer = frameContainer;
    this.overlayView = overlayView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

}
