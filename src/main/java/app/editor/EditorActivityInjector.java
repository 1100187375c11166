package app.editor;

import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity_GeneratedInjector;

/**
 * Slot 11 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects OneFilePickerActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface EditorActivityInjector extends OneFilePickerActivity_GeneratedInjector {
}
