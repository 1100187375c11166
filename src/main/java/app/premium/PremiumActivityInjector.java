package app.premium;

import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity_GeneratedInjector;

/**
 * Slot 17 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects ThanksActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface PremiumActivityInjector extends ThanksActivity_GeneratedInjector {
}
