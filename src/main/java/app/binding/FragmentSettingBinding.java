/*
 * Holds typed references to every row and value view of the settings screen, taken from a layout
 * that is already inflated. bind looks up twenty-nine ids in one fixed order. It stops at the
 * first absent id with an exception naming it, and otherwise hands the found views to the
 * constructor by position. Callers then attach listeners to the ll rows and write the current
 * values into the tv fields. The binding keeps no state beyond these references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralrito.xrecord.screenrecorder.R;

/**
 * The settings tab (SettingFragment): one row (ll*) per setting, with the value it shows (tv*).
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so the whole list of rows scrolls as one when it is taller than the
   * screen.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llAppUpdate;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLibrary;

  @NonNull
  public final LinearLayout llOrientation;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llRecordingMode;

  @NonNull
  public final LinearLayout llResetApp;

  @NonNull
  public final LinearLayout llResetDefault;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTrash;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVideoSegment;

  @NonNull
  public final RadioButton rbPopup;

  @NonNull
  public final SwitchMaterial trashSwitch;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvRecordingMode;

  @NonNull
  public final TextView tvSaveFolder;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoSegment;

  /**
   * Only assigns the fields and checks no argument, so the NonNull marks hold only as long as
   * bind, or any other caller, never passes null.
   */
  public FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAppUpdate,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCountdown, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llLibrary,
      @NonNull LinearLayout llOrientation, @NonNull LinearLayout llPopup,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llRecordingMode, @NonNull LinearLayout llResetApp,
      @NonNull LinearLayout llResetDefault, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llTrash, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVideoSegment, @NonNull RadioButton rbPopup,
      @NonNull SwitchMaterial trashSwitch, @NonNull TextView tvAudio, @NonNull TextView tvCountdown,
      @NonNull TextView tvLanguage, @NonNull TextView tvOrientation,
      @NonNull TextView tvRecordingMode, @NonNull TextView tvSaveFolder,
      @NonNull TextView tvVersion, @NonNull TextView tvVideo, @NonNull TextView tvVideoSegment) {
    this.rootView = rootView;
    this.llAppUpdate = llAppUpdate;
    this.llAudio = llAudio;
    this.llBack = llBack;
    this.llCountdown = llCountdown;
    this.llFaq = llFaq;
    this.llLanguage = llLanguage;
    this.llLibrary = llLibrary;
    this.llOrientation = llOrientation;
    this.llPopup = llPopup;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
    this.llRecordingMode = llRecordingMode;
    this.llResetApp = llResetApp;
    this.llResetDefault = llResetDefault;
    this.llShareApp = llShareApp;
    this.llTrash = llTrash;
    this.llVideo = llVideo;
    this.llVideoSegment = llVideoSegment;
    this.rbPopup = rbPopup;
    this.trashSwitch = trashSwitch;
    this.tvAudio = tvAudio;
    this.tvCountdown = tvCountdown;
    this.tvLanguage = tvLanguage;
    this.tvOrientation = tvOrientation;
    this.tvRecordingMode = tvRecordingMode;
    this.tvSaveFolder = tvSaveFolder;
    this.tvVersion = tvVersion;
    this.tvVideo = tvVideo;
    this.tvVideoSegment = tvVideoSegment;
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view) {
    // Index ranges of this array decide the casts below: 0 to 17 are rows cast to LinearLayout, 18
    // is the RadioButton, 19 the SwitchMaterial and 20 to 28 are TextViews. A new id must be added
    // at the place that matches its constructor position.
    int[] ids = {R.id.ll_app_update, R.id.ll_audio, R.id.ll_back, R.id.ll_countdown, R.id.ll_faq,
        R.id.ll_language, R.id.ll_library, R.id.ll_orientation, R.id.ll_popup,
        R.id.ll_privacy_policy, R.id.ll_rate_us, R.id.ll_recording_mode, R.id.ll_reset_app,
        R.id.ll_reset_default, R.id.ll_share_app, R.id.ll_trash, R.id.ll_video,
        R.id.ll_video_segment, R.id.rb_popup, R.id.trash_switch, R.id.tv_audio, R.id.tv_countdown,
        R.id.tv_language, R.id.tv_orientation, R.id.tv_recording_mode, R.id.tv_save_folder,
        R.id.tv_version, R.id.tv_video, R.id.tv_video_segment};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only below view, so an id that belongs to the root itself
      // counts as missing here.
      v[i] = ViewBindings.findChildViewById(view, ids[i]);
      // The first missing view is named in the error.
      if (v[i] == null) {
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if these resources do not know the id.
        String resourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The root is cast to ScrollView, so binding a root of another type fails here with
    // ClassCastException even when every child was found.
    return new FragmentSettingBinding((ScrollView) view, (LinearLayout) v[0], (LinearLayout) v[1],
        (LinearLayout) v[2], (LinearLayout) v[3], (LinearLayout) v[4], (LinearLayout) v[5],
        (LinearLayout) v[6], (LinearLayout) v[7], (LinearLayout) v[8], (LinearLayout) v[9],
        (LinearLayout) v[10], (LinearLayout) v[11], (LinearLayout) v[12], (LinearLayout) v[13],
        (LinearLayout) v[14], (LinearLayout) v[15], (LinearLayout) v[16], (LinearLayout) v[17],
        (RadioButton) v[18], (SwitchMaterial) v[19], (TextView) v[20], (TextView) v[21],
        (TextView) v[22], (TextView) v[23], (TextView) v[24], (TextView) v[25], (TextView) v[26],
        (TextView) v[27], (TextView) v[28]);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView passed to the constructor, the view to add to a parent or return
    // as a fragment's content.
    return rootView;
  }
}
