package app.crop;

import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity_GeneratedInjector;

/**
 * Slot 13 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects RecordSuccessActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface CropActivityInjector extends RecordSuccessActivity_GeneratedInjector {
}
