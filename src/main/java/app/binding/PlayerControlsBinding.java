package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PlayerControlsBinding implements x1.a {
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView prevButton;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView timeText;

    /**
     * Arguments run play, next, previous, then time text; the three ImageViews share a type, so a
     * swap still compiles.
     */
    public PlayerControlsBinding(@NonNull View view, @NonNull ImageView playButton, @NonNull ImageView nextButton, @NonNull ImageView prevButton, @NonNull TextView timeText) {
        this.rootView = view;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.timeText = timeText;
    }
}
