/*
 * Abstract activity-level component type that declares no members of its own. Every method it
 * carries comes from the interfaces it implements: the activity injector interfaces, the generated
 * injectors for the allow-popup, compress-video, home, share and storage-permission activities,
 * and Hilt's entry points for view-model factories and fragment component builders. Because it
 * implements Injectable, HomeActivityInjector can cast a generated component to Injectable and
 * call inject() on it.
 */
package app.di;

import app.allowpopup.AllowPopupEntryPoint;
import app.audio.AudioActivityInjector;
import app.compress.ListRefresher;
import app.crop.CropActivityInjector;
import app.editor.EditorActivityInjector;
import app.intro.IntroActivityInjector;
import app.intro.TutorialActivityInjector;
import app.language.LanguageActivityInjector;
import app.permission.StoragePermissionEntryPoint;
import app.player.PlayerActivityInjector;
import app.premium.PremiumActivityInjector;
import app.preview.PreviewActivityInjector;
import app.screenshot.ScreenshotActivityInjector;
import app.settings.SettingsActivityInjector;
import app.share.ShareActions;
import app.splash.SplashActivityInjector;
import app.trim.TrimActivityInjector;
import app.videos.VideosActivityInjector;
import home.callbacks.Injectable;


/**
 * A concrete subclass must implement every abstract method these interfaces declare. The class
 * carries Hilt's activity component marker, so it serves as the activity scope.
 */
public abstract class ActivityComponent implements AllowPopupEntryPoint, SplashActivityInjector, ListRefresher, LanguageActivityInjector, IntroActivityInjector, TutorialActivityInjector, VideosActivityInjector, Injectable, SettingsActivityInjector, PlayerActivityInjector, EditorActivityInjector, TrimActivityInjector, CropActivityInjector, ShareActions, AudioActivityInjector, StoragePermissionEntryPoint, PremiumActivityInjector, PreviewActivityInjector, ScreenshotActivityInjector, com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity_GeneratedInjector, com.ralrito.xrecord.screenrecorder.view.compress_video.CompressVideoActivity_GeneratedInjector, com.ralrito.xrecord.screenrecorder.view.home.HomeActivity_GeneratedInjector, com.ralrito.xrecord.screenrecorder.view.share.ShareActivity_GeneratedInjector, com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity_GeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
}
