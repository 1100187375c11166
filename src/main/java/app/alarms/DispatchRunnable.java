/*
 * Runnable whose kind picks an action. Kind 1 only casts target to LinearLayout, and kinds 0, 2, 3
 * and 4 return at once. Every other kind, including negative ones, syncs an EditVideoActivity's
 * player with its EditVideoViewModel. If the player has moved to another media item, it moves the
 * selection and emits a selection-change event. Otherwise it checks the rounded playback position
 * against the current clip's trim window. It then either requests a seek, emits a trimming state,
 * or publishes overall progress across the clips. Every default path ends by calling the
 * activity's scheduleHide.
 */
package app.alarms;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import carbon.widget.LinearLayout;

import com.google.android.exoplayer2.Player;
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import app.editvideo.EditVideoEvent;
import app.editvideo.EditVideoViewModel;

import video.model.EditVideoItem;


public final class DispatchRunnable implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;

    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // The cast has no further effect, but it throws ClassCastException if target is
                // not a LinearLayout.
                LinearLayout layout = (LinearLayout) this.target;
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                EditVideoActivity activity = (EditVideoActivity) this.target;
                int defaultIndex = EditVideoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditVideoViewModel editVideoViewModel = activity.viewModel;
                // Both viewModel and exoPlayer must be assigned before this runs, or the Kotlin
                // uninitialized-property exception is thrown.
                if (editVideoViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Player player = activity.exoPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                int currentMediaItemIndex = player.getCurrentMediaItemIndex();
                int selectedIndex = editVideoViewModel.currentSelectedVideo;
                // The player reports a different item than the view model's selection, so the
                // selection follows the player.
                if (currentMediaItemIndex != selectedIndex) {
                    editVideoViewModel.videos.get(selectedIndex).selected = false;
                    editVideoViewModel.videos.get(currentMediaItemIndex).selected = true;
                    MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                    EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                    // The previous index is read before currentSelectedVideo is overwritten, so
                    // the event carries the old and new indices.
                    int previousIndex = editVideoViewModel.currentSelectedVideo;
                    EditVideoItem editVideoItem = editVideoViewModel.videos.get(currentMediaItemIndex);
                    Intrinsics.checkNotNullExpressionValue(editVideoItem, "videos[currentPlayingVideo]");
                    events.setValue(eventFactory.createSelectionChange(previousIndex, currentMediaItemIndex, editVideoItem));
                    editVideoViewModel.currentSelectedVideo = currentMediaItemIndex;
                    editVideoViewModel.publishSelectedVideo();
                } else {
                    // Integer division rounds down to whole 100 ms, e.g. 1,234 becomes 1,200.
                    long currentPosition = (player.getCurrentPosition() / 100) * 100;
                    // When not looping and the position is before the clip's trim start, a seek to
                    // startFrom is requested with index -1 rather than the clip index.
                    if (currentPosition < editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).startFrom && !editVideoViewModel.isLooping) {
                        editVideoViewModel.uiEvents.setValue(EditVideoEvent.FACTORY.createTrimStart(-1, editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).startFrom));
                    } else if (currentPosition > editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).endAt && !editVideoViewModel.isLooping) {
                        // When not looping and past the trim end, a playing clip is sent back to
                        // its own startFrom; a paused one only gets the trimming state.
                        if (editVideoViewModel.isPlaying) {
                            MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                            EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                            int playingIndex = editVideoViewModel.currentSelectedVideo;
                            events.setValue(eventFactory.createTrimStart(playingIndex, editVideoViewModel.videos.get(playingIndex).startFrom));
                        } else {
                            MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                            EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                            events.setValue(EditVideoEvent.STATE_TRIMMING);
                        }
                    } else if (editVideoViewModel.isLooping && currentPosition > editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).startFrom && currentPosition < editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).endAt) {
                        // When looping and strictly inside the trim window, a playing clip gets a
                        // trim-start event that carries endAt rather than startFrom.
                        if (editVideoViewModel.isPlaying) {
                            MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                            EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                            int playingIndex = editVideoViewModel.currentSelectedVideo;
                            events.setValue(eventFactory.createTrimStart(playingIndex, editVideoViewModel.videos.get(playingIndex).endAt));
                        } else {
                            MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                            EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                            events.setValue(EditVideoEvent.STATE_TRIMMING);
                        }
                    } else {
                        // Add the trimmed lengths of all clips before the current one.
                        int playingIndex = editVideoViewModel.currentSelectedVideo;
                        // Example: clip 0 trimmed from 1,000 to 4,000 adds 3,000, so a position of
                        // 1,500 in clip 1 becomes 4,500.
                        for (int index = 0; index < playingIndex; index++) {
                            currentPosition += editVideoViewModel.videos.get(index).endAt - editVideoViewModel.videos.get(index).startFrom;
                        }
                        // Continuing the example with clip 1 starting at 500 and speed 2: (4,500 -
                        // 500) / 2 = 2,000. The result is truncated to a long and then rounded
                        // down to 100 ms.
                        long position = (long) ((currentPosition - editVideoViewModel.videos.get(editVideoViewModel.currentSelectedVideo).startFrom) / editVideoViewModel.speed) / 100L * 100L;
                        // Logs only when the position has changed since the last run, then stores
                        // it in rangeStart.
                        if (editVideoViewModel.rangeStart != position) {
                            Log.i(android.support.v4.media.c_2.d(new StringBuilder(), editVideoViewModel.logTag, " exoplayer pos"),
                                    String.valueOf(position));
                        }
                        editVideoViewModel.rangeStart = position;
                        float progress = position;
                        // A progress event (type 20) is emitted only while the position does not
                        // exceed totalDuration.
                        if (progress <= editVideoViewModel.totalDuration) {
                            MutableLiveData<EditVideoEvent> events = editVideoViewModel.uiEvents;
                            EditVideoEvent.EventFactory eventFactory = EditVideoEvent.FACTORY;
                            events.setValue(new EditVideoEvent(20, "", Float.valueOf(progress), null, null));
                        }
                    }
                }
                activity.scheduleHide();
                return;
        }
    }
}
