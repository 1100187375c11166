package app.intro;

import com.ralrito.xrecord.screenrecorder.view.faq.FAQActivity_GeneratedInjector;

/**
 * Slot 6 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects FAQActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface TutorialActivityInjector extends FAQActivity_GeneratedInjector {
}
