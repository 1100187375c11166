/*
 * Binds an already-inflated ConstraintLayout to seven required children: a progress bar, the
 * timeline RecyclerView, three FrameLayouts and two TextViews. bind looks the children up in a
 * fixed id order, throws on the first missing one, and passes the results by position to the
 * constructor. The id order, the casts and the constructor parameters must move together.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrito.xrecord.screenrecorder.R;

/**
 * Views of the edit-cut timeline: the list, its two borders, the dimmed span and two texts.
 */
public final class ProgressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout timelineBorderLeft;
    @NonNull
    public final TextView textPercent;
    @NonNull
    public final FrameLayout timelineBorderRight;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final FrameLayout timelineOpacity;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewTimeline;

    /**
     * Three FrameLayouts follow in left, right, opacity order, then two TextViews in percent, error
     * order; the compiler cannot catch swaps within either group.
     */
    public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewTimeline, @NonNull FrameLayout timelineBorderLeft, @NonNull FrameLayout timelineBorderRight, @NonNull FrameLayout timelineOpacity, @NonNull TextView textPercent, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerViewTimeline = recyclerViewTimeline;
        this.timelineBorderLeft = timelineBorderLeft;
        this.timelineBorderRight = timelineBorderRight;
        this.timelineOpacity = timelineOpacity;
        this.textPercent = textPercent;
        this.errorText = errorText;
    }

    /**
     * view must be the layout's root ConstraintLayout. It is cast without a check, so another root
     * type throws ClassCastException after all seven children are found.
     */
    @NonNull
    public static ProgressListBinding bind(@NonNull View view) {
        // Index mapping: 0 progress bar, 1 timeline list, 2 left border, 3 right border, 4 opacity
        // span, 5 percent text, 6 error text. The casts in the return statement use the same
        // indices.
        int[] ids = {R.id.progressBar, R.id.recycler_view_timeline, R.id.timeline_border_left,
                R.id.timeline_border_right, R.id.timeline_opacity, R.id.text_percent, R.id.error_text};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first missing view is named in the error.
            if (v[i] == null) {
                // The error names the first missing id and no later ids are searched; if only the
                // left border is absent, for example, the message carries the timeline_border_left
                // resource name.
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Indices 2 to 4 all cast to FrameLayout and 5 to 6 to TextView, so reordering ids within
        // either group fails at run time only as a mislabelled field, not as an exception.
        return new ProgressListBinding((ConstraintLayout) view, (ProgressBar) v[0], (RecyclerView) v[1],
                (FrameLayout) v[2], (FrameLayout) v[3], (FrameLayout) v[4], (TextView) v[5], (TextView) v[6]);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
