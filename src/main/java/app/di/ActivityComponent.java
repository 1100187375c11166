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

import dagger.Subcomponent;

/**
 * Activity-level Dagger subcomponent that gathers every activity injector interface, so one
 * implementation serves them all; a new activity needs its injector interface added here.
 */
@Subcomponent
public abstract class ActivityComponent implements AllowPopupEntryPoint, SplashActivityInjector, ListRefresher, LanguageActivityInjector, IntroActivityInjector, TutorialActivityInjector, VideosActivityInjector, Injectable, SettingsActivityInjector, PlayerActivityInjector, EditorActivityInjector, TrimActivityInjector, CropActivityInjector, ShareActions, AudioActivityInjector, StoragePermissionEntryPoint, PremiumActivityInjector, PreviewActivityInjector, ScreenshotActivityInjector, be.a.a_2, dagger.hilt.android.internal.managers.f_2.a, de.a {
}
