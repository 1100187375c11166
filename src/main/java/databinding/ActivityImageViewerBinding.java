/*
 * Holds typed references to the image viewer layout's views so the activity need not look them up.
 * inflate builds the layout without a parent and passes it to bind. bind finds each required child
 * by id and fails at once if any is absent, and the constructor then only stores the references.
 * getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * The image viewer (ImageViewerActivity): the pages, the header with back and name, the controller
 * with its remove, edit, share and delete rows, and the ad frame.
 */
public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearController;

  @NonNull
  public final LinearLayout linearDelete;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearRemove;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView imgBack, @NonNull LinearLayout linearController,
      @NonNull LinearLayout linearDelete, @NonNull LinearLayout linearEdit,
      @NonNull LinearLayout linearHeader, @NonNull LinearLayout linearRemove,
      @NonNull LinearLayout linearShare, @NonNull TextView tvName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.imgBack = imgBack;
    this.linearController = linearController;
    this.linearDelete = linearDelete;
    this.linearEdit = linearEdit;
    this.linearHeader = linearHeader;
    this.linearRemove = linearRemove;
    this.linearShare = linearShare;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent and attachToRoot false, the root gets no parent-derived layout params, and
    // the caller attaches it.
    return bind(layoutInflater.inflate(R.layout.activity_image_viewer, null, false));
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View view) {
    // The order of ids fixes the slots of v, and the casts below read the slots by the same
    // positions, so both must change together.
    int[] ids = {R.id.fr_ads, R.id.img_back, R.id.linear_controller, R.id.linear_delete,
        R.id.linear_edit, R.id.linear_header, R.id.linear_remove, R.id.linear_share, R.id.tv_name,
        R.id.view_pager};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches the children of view and their descendants, not view itself; null means the id is
      // absent.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        // Resolves the id to its full resource name so the exception names the missing layout
        // entry.
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The root must be a ConstraintLayout and each view must be the type its slot expects, or
    // these casts throw ClassCastException.
    return new ActivityImageViewerBinding((ConstraintLayout) view, (FrameLayout) v[0],
        (ImageView) v[1], (LinearLayout) v[2], (LinearLayout) v[3], (LinearLayout) v[4],
        (LinearLayout) v[5], (LinearLayout) v[6], (LinearLayout) v[7], (TextView) v[8],
        (ViewPager2) v[9]);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
