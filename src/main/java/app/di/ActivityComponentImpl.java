/*
 * Holds the app-wide and activity-retained components given at construction and passes them down:
 * every view model factory and fragment component builder made here is built from these same
 * references. The interface methods it implements have empty bodies and touch none of the fields,
 * so they may be called in any order, any number of times, with no effect.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity;
import com.ralrito.xrecord.screenrecorder.view.audio_setting.AudioSettingActivity;
import com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.faq.AnswerActivity;
import com.ralrito.xrecord.screenrecorder.view.faq.FAQActivity;
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity;
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity;
import com.ralrito.xrecord.screenrecorder.view.one_file_picker.OneFilePickerActivity;
import com.ralrito.xrecord.screenrecorder.view.processing.ProcessingActivity;
import com.ralrito.xrecord.screenrecorder.view.record_success.RecordSuccessActivity;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;
import com.ralrito.xrecord.screenrecorder.view.splash.SplashActivity;
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity;
import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity;
import com.ralrito.xrecord.screenrecorder.view.transparent.TransparentActivity;
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * The activity component that ActivityComponentBuilder builds. No activity has an injected member,
 * so every inject call does nothing; view models and fragments get their factory and builder from
 * it. At run time Hilt's own generated component does this work.
 */
public final class ActivityComponentImpl extends ActivityComponent {
    /**
     * App-wide parent, passed unchanged to every ViewModelComponentBuilder and
     * FragmentComponentBuilder made here.
     */
    public final AppComponentImpl appComponent;
    /**
     * Activity-retained parent, handed on the same way as appComponent.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * The same object as this; fragmentComponentBuilder passes it as the activity parent, which
     * FragmentComponentImpl stores as activityComponent.
     */
    public final ActivityComponentImpl self = this;

    /**
     * Only the two parent components are kept, in final fields, so they stay fixed for this
     * component's life.
     */
    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
    }

    /**
     * This and the next five no-argument methods come from the interfaces named beside them; each
     * returns at once.
     */
    @Override // app.allowpopup.AllowPopupEntryPoint
    public final void onInjected() {
    }

    /**
     * A no-argument overload beside injectAudioSettingActivity(AudioSettingActivity) below; the
     * two are separate methods, and neither does anything.
     */
    @Override // app.splash.SplashActivityInjector
    public final void injectAudioSettingActivity() {
    }

    @Override // app.compress.ListRefresher
    public final void refresh() {
    }

    @Override // home.callbacks.Injectable
    public final void inject() {
    }

    @Override // app.share.ShareActions
    public final void prepareShare() {
    }

    @Override // app.permission.StoragePermissionEntryPoint
    public final void onStoragePermissionReady() {
    }

    /**
     * Each per-activity inject method ignores its argument, so even a null activity returns
     * without error.
     */
    @Override
    public final void injectAllowPopupActivity(AllowPopupActivity allowPopupActivity) {
    }

    @Override
    public final void injectAudioSettingActivity(AudioSettingActivity audioSettingActivity) {
    }

    @Override
    public final void injectCompressVideoActivity(CompressVideoActivity compressVideoActivity) {
    }

    @Override
    public final void injectEditVideoActivity(EditVideoActivity editVideoActivity) {
    }

    @Override
    public final void injectAnswerActivity(AnswerActivity answerActivity) {
    }

    @Override
    public final void injectFAQActivity(FAQActivity faqActivity) {
    }

    @Override
    public final void injectFilePickerActivity(FilePickerActivity filePickerActivity) {
    }

    @Override
    public final void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public final void injectLanguageActivity(LanguageActivity languageActivity) {
    }

    @Override
    public final void injectOneFilePickerActivity(OneFilePickerActivity oneFilePickerActivity) {
    }

    @Override
    public final void injectProcessingActivity(ProcessingActivity processingActivity) {
    }

    @Override
    public final void injectRecordSuccessActivity(RecordSuccessActivity recordSuccessActivity) {
    }

    @Override
    public final void injectShareActivity(ShareActivity shareActivity) {
    }

    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public final void injectStoragePermissionActivity(StoragePermissionActivity storagePermissionActivity) {
    }

    @Override
    public final void injectThanksActivity(ThanksActivity thanksActivity) {
    }

    @Override
    public final void injectTransparentActivity(TransparentActivity transparentActivity) {
    }

    @Override
    public final void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity) {
    }

    /**
     * No view model is a Hilt view model, so the factory gets no keys.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory and ViewModelComponentBuilder on each call, with no caching;
        // FragmentComponentImpl delegates here, so fragments get the same kind of factory as the
        // activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.<Class<?>, Boolean>of(), new ViewModelComponentBuilder(this.appComponent, this.retainedComponent));
    }

    /**
     * A new builder on each call, tied to this activity component.
     */
    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Because self is this object, every fragment component built from this builder delegates
        // its view model factory back to this component.
        return new FragmentComponentBuilder(this.appComponent, this.retainedComponent, this.self);
    }
}
