/*
 * Inflates its layout and finds three required children, frAds, imgDone and rcvLanguage, in that
 * order, building the binding only when all exist and otherwise throwing with the missing one's
 * resource name. The root is kept private and reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * Keeps the frame, icon and list with their LinearLayout root (the language screen).
 */
public final class ListWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final RecyclerView rcvLanguage;

  public ListWithIconBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView imgDone, @NonNull RecyclerView rcvLanguage) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.imgDone = imgDone;
    this.rcvLanguage = rcvLanguage;
  }

  @NonNull
  public static ListWithIconBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // The null parent with attachToRoot false leaves the root detached and without parent-derived
    // layout params; the caller attaches getRoot() itself.
    View view = layoutInflater.inflate(R.layout.activity_language, null, false);
    int id;
    // id is set before each lookup so a break leaves it naming the failed one: if img_done is
    // absent, fr_ads was found, rcv_language is never searched and the message names img_done.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(view, id);
      if (frAds == null) break missingId;
      id = R.id.img_done;
      ImageView imgDone = ViewBindings.findChildViewById(view, id);
      if (imgDone == null) break missingId;
      id = R.id.rcv_language;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(view, id);
      if (rcvLanguage == null) break missingId;
      // Casting view to LinearLayout throws ClassCastException if the inflated root is another
      // type.
      return new ListWithIconBinding((LinearLayout) view, frAds, imgDone, rcvLanguage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
