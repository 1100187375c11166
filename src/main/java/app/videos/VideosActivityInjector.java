package app.videos;

import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity_GeneratedInjector;

/**
 * Slot 7 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects FilePickerActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface VideosActivityInjector extends FilePickerActivity_GeneratedInjector {
}
