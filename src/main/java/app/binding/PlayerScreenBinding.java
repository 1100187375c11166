package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;

/**
 * References to every view on the player screen, including the ExoPlayer PlayerView and a Material
 * Slider; none may be null.
 */
public final class PlayerScreenBinding implements x1.a {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final LinearLayout lyricsContainer;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final Slider progressSlider;
    @NonNull
    public final LinearLayout queueContainer;
    @NonNull
    public final RecyclerView queueList;
    @NonNull
    public final ImageView repeatButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView shuffleButton;
    @NonNull
    public final LinearLayout sideMenu;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView titleText;

    /**
     * Nineteen arguments in an order that differs from field order. Several share a type: two
     * ConstraintLayouts, two FrameLayouts, three ImageViews, five LinearLayouts and three
     * TextViews. A swap within any of these groups still compiles.
     */
    public PlayerScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull PlayerView playerView, @NonNull FrameLayout playerContainer, @NonNull FrameLayout overlayContainer, @NonNull ImageView shuffleButton, @NonNull ImageView repeatButton, @NonNull ImageView favoriteButton, @NonNull View divider, @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout topBar, @NonNull LinearLayout bottomBar, @NonNull LinearLayout sideMenu, @NonNull LinearLayout queueContainer, @NonNull LinearLayout lyricsContainer, @NonNull RecyclerView queueList, @NonNull Slider progressSlider, @NonNull TextView titleText, @NonNull TextView artistText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.playerView = playerView;
        this.playerContainer = playerContainer;
        this.overlayContainer = overlayContainer;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.divider = divider;
        this.controlsLayout = controlsLayout;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.sideMenu = sideMenu;
        this.queueContainer = queueContainer;
        this.lyricsContainer = lyricsContainer;
        this.queueList = queueList;
        this.progressSlider = progressSlider;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
    }
}
