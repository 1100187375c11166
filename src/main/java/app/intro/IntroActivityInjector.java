package app.intro;

import com.ralrito.xrecord.screenrecorder.view.faq.AnswerActivity_GeneratedInjector;

/**
 * Slot 5 of the activity component (app.di.ActivityComponent). By Hilt's sorted order that
 * slot injects AnswerActivity, so this stands for Hilt's generated injector of it; nothing
 * calls it under this name.
 */
public interface IntroActivityInjector extends AnswerActivity_GeneratedInjector {
}
