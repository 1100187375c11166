package app.screenshot;

import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity_GeneratedInjector;

/**
 * Slot 19 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects VideoPlayerActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface ScreenshotActivityInjector extends VideoPlayerActivity_GeneratedInjector {
}
