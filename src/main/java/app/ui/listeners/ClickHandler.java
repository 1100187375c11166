/*
 * One OnClickListener class serves six branches: clickId picks the branch, and target must have
 * the type that branch casts it to, or the cast throws ClassCastException. The branches run a
 * stored callback, seek the editor's player to the start, hide a floating view, toggle and save a
 * setting, or move through the first-run flow by saving preference flags and starting the next
 * activity. A preference store a branch reads must already be set on the target; a null store
 * raises Kotlin's uninitialized-property exception.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.ralrito.xrecord.screenrecorder.model.language.LanguageModel;
import com.ralrito.xrecord.screenrecorder.view.allow_popup.AllowPopupActivity;
import com.ralrito.xrecord.screenrecorder.view.edit_video.EditVideoActivity;
import com.ralrito.xrecord.screenrecorder.view.floating.FloatingExpandView;
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity;
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment;
import com.ralrito.xrecord.screenrecorder.view.storage_permission.StoragePermissionActivity;
import com.ralrito.xrecord.screenrecorder.view.thanks.ThanksActivity;

import config.Constants;
import app.locale.LanguageUtil;
import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;


/**
 * Click listener shared by several screens; {@code clickId} selects which screen's action runs.
 */
public final class ClickHandler implements View.OnClickListener {

  /**
   * Values 0 to 4 select a branch; any other value runs the ThanksActivity branch.
   */
  public final int clickId;
  /**
   * Its type depends on clickId: CallbackHolder, EditVideoActivity, FloatingExpandView,
   * LanguageActivity or SettingFragment for 0 to 4, and ThanksActivity for any other id.
   */
  public final Object target;

  public ClickHandler(Object target, int clickId) {
    this.clickId = clickId;
    this.target = target;
  }

  /**
   * The back row of the Settings tab acts as the back key of the activity holding it.
   */
  public static void onBackClicked(Fragment fragment) {
    fragment.requireActivity().onBackPressed();
  }

  @Override public final void onClick(View view) {
    switch (clickId) {
      case 0: {
          CallbackHolder target = (CallbackHolder) this.target;
          // Kotlin null check on the target; a null target throws before the callback runs.
          Intrinsics.checkNotNullParameter(target, "this$0");
          target.callback.invoke();

        return;
      }
      case 1: {
          EditVideoActivity target = (EditVideoActivity) this.target;
          int defaultIndex = EditVideoActivity.DEFAULT_INDEX;
          Intrinsics.checkNotNullParameter(target, "this$0");
          Player player = target.exoPlayer;
          if (player != null) {
              // Seeks to window 0 at position 0, so playback restarts from the beginning of the
              // first item.
              player.seekTo(0, 0);
          } else {
              Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
              throw null;
          }

        return;
      }
      case 2: {
          FloatingExpandView target = (FloatingExpandView) this.target;
          int value = FloatingExpandView.defaultValue;
          Intrinsics.checkNotNullParameter(target, "this$0");
          // Only notifies the listener; hiding the view is left to it.
          target.listener.onHide();

        return;
      }
      case 3: {
          LanguageActivity target = (LanguageActivity) this.target;
          int INITIAL_STATE = LanguageActivity.INITIAL_STATE;
          Intrinsics.checkNotNullParameter(target, "this$0");
          PreferenceStore preferenceStore = target.sharedPreferences;
          if (preferenceStore == null) {
              Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
              throw null;
          }
          // A missing key counts as true, so the first visit takes this branch; clearing the flag
          // sends later visits to the else branch.
          if (preferenceStore.getBoolean("no_set_language", true)) {
              PreferenceStore saveLanguage = target.sharedPreferences;
              if (saveLanguage != null) {
                  saveLanguage.putBoolean("no_set_language", false);
              } else {
                  Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                  throw null;
              }
              LanguageModel model = target.selectedLanguage;
              // A click with no language selected throws here.
              Intrinsics.checkNotNull(model);
              // First-run path: store and apply the chosen code, then open ThanksActivity and
              // close this screen.
              LanguageUtil.saveLanguage(target, model.languageCode);
              LanguageUtil.applyLanguage(target);
              target.startActivity(new Intent(target, ThanksActivity.class));
              target.finish();
          } else {
              LanguageModel model = target.selectedLanguage;
              Intrinsics.checkNotNull(model);
              // If the choice matches the saved language, nothing changes and the screen just
              // closes.
              if (Intrinsics.areEqual(model.languageCode, LanguageUtil.getSavedLanguage(target))) {
                  target.finish();
              } else {
                  LanguageModel model1 = target.selectedLanguage;
                  Intrinsics.checkNotNull(model1);
                  LanguageUtil.saveLanguage(target, model1.languageCode);
                  LanguageUtil.applyLanguage(target);
                  // A new language returns to HomeActivity with the "data" extra set to "setting";
                  // this screen is not finished here.
                  Intent intent = new Intent(target, HomeActivity.class);
                  intent.addFlags(67108864);
                  intent.addFlags(268435456);
                  intent.putExtra("data", "setting");
                  target.startActivity(intent);
              }
          }

        return;
      }
      case 4: {
          SettingFragment target = (SettingFragment) this.target;
          Intrinsics.checkNotNullParameter(target, "this$0");
          // Flips the field, shows the new value on the switch, then stores it under
          // "setting_trash".
          boolean z = !target.trashEnabled;
          target.trashEnabled = z;
          target.getBinding().trashSwitch.setChecked(z);
          PreferenceStore preferenceStore1 = target.sharedPref;
          if (preferenceStore1 != null) {
              preferenceStore1.putBoolean("setting_trash", target.trashEnabled);
          } else {
              Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
              throw null;
          }

        return;
      }
      default: {
          ThanksActivity target = (ThanksActivity) this.target;
          int value = ThanksActivity.INITIAL_STATE;
          Intrinsics.checkNotNullParameter(target, "this$0");
          PreferenceStore preferenceStore1 = target.sharedPreferences;
          if (preferenceStore1 != null) {
              // Cleared before any navigation, so every path out of the thank-you screen marks
              // first run as done.
              preferenceStore1.putBoolean("first_run", false);
              if (!Settings.canDrawOverlays(target)) {
                  PreferenceStore preferenceStore2 = target.sharedPreferences;
                  if (preferenceStore2 == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                      throw null;
                  }
                  // Without overlay permission, the popup screen is shown unless
                  // "ask_overlay_again" was stored as false; a missing key counts as true.
                  if (preferenceStore2.getBoolean("ask_overlay_again", true)) {
                      target.startActivity(new Intent(target, AllowPopupActivity.class));
                      target.finish();
                      return;
                  }
              }
              Constants constants1 = Constants.INSTANCE;
              String[] strArr = Constants.storagePermissions;
              Intrinsics.checkNotNullParameter(strArr, "permissions");

              boolean allGranted = true;
              int length = strArr.length;
              int i = 0;
              // Stops at the first permission whose check result is not 0, the granted value; an
              // empty permission array leaves allGranted true.
              while(true) {
                  if (i < length) {
                      String p1 = strArr[i];
                      if (androidx.core.content.ContextCompat.checkSelfPermission(target, p1) != 0) {
                          allGranted = false;
                          break;
                      }
                      i += 1;
                  } else {
                      break;
                  }
              }

              // Any denied permission leads to StoragePermissionActivity. With all granted,
              // HomeActivity starts with NEW_TASK and CLEAR_TASK, which replace the task, so no
              // finish call is needed.
              if (!allGranted) {
                  target.startActivity(new Intent(target, StoragePermissionActivity.class));
                  target.finish();
              } else {
                  Intent intent = new Intent(target, HomeActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  target.startActivity(intent);
              }
          } else {
              Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
              throw null;
          }

        return;
      }
    }
  }
}
