/*
 * Inflates a screen layout and finds nine required children: an included toolbar, record and stop
 * floating action buttons, two frame layouts, a coordinator layout, a tab layout, a timer text and
 * a ViewPager2. inflate checks them in that order and throws on the first missing one, naming its
 * resource. The toolbar is not kept as a view but wrapped in a new IconOnlyBinding, reached
 * through includedToolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FloatingActionButton;

import com.google.android.material.tabs.TabLayout;
import com.ralrito.xrecord.screenrecorder.R;

public final class TabbedPagerBinding2 implements ViewBinding {
  /**
   * This is a nested binding, not a view; its own iconView is the image it wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built only inside inflate, from the carbon.widget ImageView found at included_toolbar.
   */
  @NonNull
  public final IconOnlyBinding includedToolbar;

  /**
   * btnRecord and btnStop share one type, as do frameContainer and overlayView, so only
   * constructor position keeps each pair apart.
   */
  @NonNull
  public final FloatingActionButton btnRecord;

  @NonNull
  public final FloatingActionButton btnStop;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ViewPager2 viewPager;

  public TabbedPagerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull IconOnlyBinding includedToolbar, @NonNull FloatingActionButton btnRecord,
      @NonNull FloatingActionButton btnStop, @NonNull FrameLayout frameContainer,
      @NonNull FrameLayout overlayView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTimer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.btnRecord = btnRecord;
    this.btnStop = btnStop;
    this.frameContainer = frameContainer;
    this.overlayView = overlayView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.tvTimer = tvTimer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabbedPagerBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent and attachToRoot false the root is returned detached, so the caller must
    // set it as content or add it to a container.
    View view = layoutInflater.inflate(R.layout.tabbed_pager2, null, false);
    int id;
    missingId: {
      id = R.id.included_toolbar;
      // The included element must be a carbon.widget ImageView; any other type throws
      // ClassCastException at this assignment rather than at the final constructor call.
      carbon.widget.ImageView includedToolbar = ViewBindings.findChildViewById(view, id);
      if (includedToolbar == null) break missingId;
      id = R.id.btn_record;
      FloatingActionButton btnRecord = ViewBindings.findChildViewById(view, id);
      if (btnRecord == null) break missingId;
      id = R.id.btn_stop;
      FloatingActionButton btnStop = ViewBindings.findChildViewById(view, id);
      if (btnStop == null) break missingId;
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
      if (frameContainer == null) break missingId;
      id = R.id.overlay_view;
      FrameLayout overlayView = ViewBindings.findChildViewById(view, id);
      if (overlayView == null) break missingId;
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
      if (coordinatorLayout == null) break missingId;
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) break missingId;
      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(view, id);
      if (tvTimer == null) break missingId;
      // If view_pager is absent, all eight earlier lookups have succeeded and id holds view_pager
      // when the break reaches the throw.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) break missingId;
      // Wrapping happens only here, after all nine lookups succeed, so no IconOnlyBinding is
      // created when inflate fails.
      return new TabbedPagerBinding2((ConstraintLayout) view, new IconOnlyBinding(includedToolbar),
          btnRecord, btnStop, frameContainer, overlayView, coordinatorLayout, tabLayout, tvTimer,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
