package app.settings;

/**
 * Slot 9 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects ImageViewerActivity; that activity is no @AndroidEntryPoint here, so Hilt
 * generates no injector for it and this declares nothing.
 */
public interface SettingsActivityInjector {
}
