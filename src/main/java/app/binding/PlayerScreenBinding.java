/*
 * Inflates the player screen and binds the ConstraintLayout root plus eighteen required child
 * views. inflate looks each child up by id in a fixed order and stops at the first one that is
 * missing. It then casts the results by position into the constructor, so index i of the ids array
 * feeds the constructor argument after the root at the same position. The ids array, the casts and
 * the constructor's parameter list must therefore change together. The binding only stores
 * references and configures no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * References to every view on the player screen, including the ExoPlayer PlayerView and a Material
 * Slider; none may be null. The five LinearLayouts take the screen's names in layout (id) order.
 */
public final class PlayerScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearController;
    @NonNull
    public final ConstraintLayout layoutProgress;
    /**
     * Typed as plain View, so any view kind is accepted for the divider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final LinearLayout linearResolutionFps;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final Slider progressSlider;
    @NonNull
    public final LinearLayout linearPlayerController;
    @NonNull
    public final RecyclerView queueList;
    @NonNull
    public final ImageView repeatButton;
    /**
     * Same object as the inflated root; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imgBtnBack;
    @NonNull
    public final LinearLayout linearFeature;
    @NonNull
    public final TextView tvResolution;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout linearAppbar;
    @NonNull
    public final TextView titleText;

    /**
     * The parameters after the root follow the ids array order in inflate, not the field
     * declaration order.
     */
    public PlayerScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull PlayerView playerView, @NonNull FrameLayout playerContainer, @NonNull FrameLayout overlayContainer, @NonNull ImageView imgBtnBack, @NonNull ImageView repeatButton, @NonNull ImageView favoriteButton, @NonNull View divider, @NonNull ConstraintLayout layoutProgress, @NonNull LinearLayout linearAppbar, @NonNull LinearLayout linearController, @NonNull LinearLayout linearFeature, @NonNull LinearLayout linearPlayerController, @NonNull LinearLayout linearResolutionFps, @NonNull RecyclerView queueList, @NonNull Slider progressSlider, @NonNull TextView titleText, @NonNull TextView tvResolution, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.playerView = playerView;
        this.playerContainer = playerContainer;
        this.overlayContainer = overlayContainer;
        this.imgBtnBack = imgBtnBack;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.divider = divider;
        this.layoutProgress = layoutProgress;
        this.linearAppbar = linearAppbar;
        this.linearController = linearController;
        this.linearFeature = linearFeature;
        this.linearPlayerController = linearPlayerController;
        this.linearResolutionFps = linearResolutionFps;
        this.queueList = queueList;
        this.progressSlider = progressSlider;
        this.titleText = titleText;
        this.tvResolution = tvResolution;
        this.timeText = timeText;
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root gets no parent layout parameters, and nothing attaches it;
        // the caller must place the root itself.
        View view = layoutInflater.inflate(R.layout.player_screen, null, false);
        // Position decides each cast: v[0] PlayerView, v[1] and v[2] FrameLayout, v[3] to v[5]
        // ImageView, v[6] plain View, v[7] ConstraintLayout, v[8] to v[12] LinearLayout, v[13]
        // RecyclerView, v[14] Slider, v[15] to v[17] TextView. Inserting an id shifts every later
        // cast.
        int[] ids = {R.id.player_view, R.id.player_container, R.id.overlay_container, R.id.img_btn_back,
                R.id.repeat_button, R.id.favorite_button, R.id.divider, R.id.layout_progress, R.id.linear_appbar,
                R.id.linear_controller, R.id.linear_feature, R.id.linear_player_controller,
                R.id.linear_resolution_fps, R.id.queue_list, R.id.progress_slider, R.id.title_text,
                R.id.tv_resolution, R.id.time_text};
        // One slot per id, so the array length follows the ids list automatically.
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first missing view is named in the error.
            if (v[i] == null) {
                // The resource name is fetched only on failure, so a successful inflate does no
                // name lookups.
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Every slot is non-null here because the loop throws otherwise. A view of an unexpected
        // class throws ClassCastException at its cast.
        return new PlayerScreenBinding((ConstraintLayout) view, (PlayerView) v[0], (FrameLayout) v[1],
                (FrameLayout) v[2], (ImageView) v[3], (ImageView) v[4], (ImageView) v[5], v[6],
                (ConstraintLayout) v[7], (LinearLayout) v[8], (LinearLayout) v[9], (LinearLayout) v[10],
                (LinearLayout) v[11], (LinearLayout) v[12], (RecyclerView) v[13], (Slider) v[14],
                (TextView) v[15], (TextView) v[16], (TextView) v[17]);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
