/*
 * Routes clicks from several screens through one View.OnClickListener and holds static helpers
 * that settings rows call directly. onClick switches on kind and casts owner to the type that kind
 * expects: 0 a FacebookButtonBase, 1 an OptionsDialog, 2 an EditFragment, 3 a SettingFragment, 4 a
 * VideoPlayerActivity, and any other value a ConfirmDialog. A mismatched pair therefore throws
 * ClassCastException on the first click. The helpers open the store, language and privacy pages,
 * share the store link, and clear stored preferences, then either restart the app or rebind the
 * settings screen.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookButtonBase;
import com.facebook.appevents.InternalAppEventsLogger;
import com.google.android.exoplayer2.Player;
import com.ralrito.xrecord.screenrecorder.view.edit.EditFragment;
import com.ralrito.xrecord.screenrecorder.R;
import com.ralrito.xrecord.screenrecorder.view.faq.FAQActivity;
import com.ralrito.xrecord.screenrecorder.view.language.LanguageActivity;
import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity;
import com.ralrito.xrecord.screenrecorder.view.setting.SettingFragment;
import com.ralrito.xrecord.screenrecorder.view.video_player.VideoPlayerActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.binding.VideoPlayerBinding;
import app.dialog.OptionsDialog;
import app.label.MediaEvent;
import app.ui.listeners.ClickHandler;
import links.AppLinks;
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem;
import app.dialog.ConfirmDialog;
import gf.k_2;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which owner's click handling runs
    public final int kind;

    /**
     * The cast happens inside onClick, not here, so the constructor accepts any object and a
     * mismatch only shows when the view is clicked.
     */
    public final Object owner;

    public ClickDispatcher(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Store page of this app, opened by the rate and update rows and sent by the share row.
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    // Library row: Home shows its Video tab (page 0) on the "home" event.
    public static void handleLibraryRedirect(final Fragment fragment) {
        EventBus.getDefault().post(new MediaEvent("home", null));
    }

    public static void handleLanguageButtonClick(final Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached, and the
        // same holds for every helper here that takes a Fragment.
        fragment.startActivity(new Intent(fragment.requireContext(), LanguageActivity.class));
    }

    // The trash row flips setting_trash as ClickHandler kind 4 does.
    public static void handleTrashVisibility(final SettingFragment fragment) {
        new ClickHandler(fragment, 4).onClick(null);
    }

    /**
     * The rate and update rows share one action: both land on the same store listing.
     */
    public static void handleRateUsClick(final Fragment fragment) {
        openStorePage(fragment.requireContext());
    }

    public static void handleAppUpdateClick(final Fragment fragment) {
        openStorePage(fragment.requireContext());
    }

    // Opens the app's page in the Play Store app, or in the browser when there is none.
    private static void openStorePage(final Context context) {
        // The installed package name is the listing ID, so both URIs point at this app's own page.
        final String pkg = context.getPackageName();
        try {
            // The market: scheme needs an app that handles it. With none installed, startActivity
            // throws ActivityNotFoundException and the https page is tried instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // This second start is not guarded, so it throws ActivityNotFoundException when
            // nothing can open web links either.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + pkg)));
        }
    }

    // Forgets every stored choice (settings, onboarding, language) and starts the app afresh.
    public static void handleResetAppClick(final Fragment fragment) {
        final Context context = fragment.requireContext();
        // commit writes synchronously, so both files are already cleared on disk before the
        // relaunch below starts.
        context.getSharedPreferences("screen_recorder_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        // MY_PRE is cleared as well as the settings file. A preference file not listed here keeps
        // its values after the reset.
        context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().clear().commit();
        // This can return null. The preferences are then still cleared, but no activity is
        // started.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish every
            // activity in the current task, so the app reopens at its launcher activity and reads
            // the cleared preferences.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void handlePrivacyPolicyScreen() {
        final Context context = AppLinks.INSTANCE.getApplication();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.INSTANCE.getPrivacyPolicy()));
        // The context is the application, not an activity, and Android requires NEW_TASK to start
        // an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not wrapped in a try, so ActivityNotFoundException propagates when nothing handles the
        // policy URI.
        context.startActivity(intent);
    }

    // Drops the stored "setting_*" choices, so every row shows its default again.
    public static void handleResetToDefault(final SettingFragment fragment) {
        // This is the same file that handleResetAppClick clears completely. Here only keys with
        // the setting_ prefix are removed, so other entries survive.
        final SharedPreferences prefs = fragment.requireContext().getSharedPreferences("screen_recorder_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Removals are only staged on the editor and applied together by commit, so they do not
        // touch the map being iterated.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("setting_")) {
                editor.remove(key);
            }
        }
        editor.commit();
        // Re-runs the fragment's view setup on its current view with no saved state, so the rows
        // re-read the preferences just committed. requireView throws IllegalStateException when
        // the fragment has no view.
        fragment.onViewCreated(fragment.requireView(), null);
    }

    public static void handleShareApp(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The full https store URL fills the first format argument of share_app_text.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, STORE_PAGE + context.getPackageName()));
        // A null title leaves the chooser with the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onClick(final View onClickListener) {
        switch (this.kind) {
            default: {
                // Reached for every kind other than 0 to 4, including negative values.
                final ConfirmDialog owner = (ConfirmDialog)this.owner;
                k_2.f(owner, "this$0");
                // Throws NullPointerException when the dialog has no callback, before dismiss, so
                // such a dialog stays open. The callback itself is not invoked here.
                Objects.requireNonNull(owner.callback);
                owner.dismiss();
                return;
            }
            case 4: {
                // Toggles the player's header and controller. Every read of owner2.binding is
                // followed by a null check that ends the click with an exception before any view
                // is touched.
                final VideoPlayerActivity owner2 = (VideoPlayerActivity)this.owner;
                k_2.f(owner2, "this$0");
                final VideoPlayerBinding binding = owner2.binding;
                if (binding == null) {
                    k_2.l("binding");
                    throw null;
                }
                final LinearLayout k = binding.linearHeader;
                k_2.e(k, "binding.linearHeader");
                // 0 is View.VISIBLE. The header's state before the toggle decides whether
                // onHideControls runs first.
                final int visibility = k.getVisibility();
                if (visibility == 0) {
                    owner2.onHideControls();
                }
                final VideoPlayerBinding binding2 = owner2.binding;
                if (binding2 == null) {
                    k_2.l("binding");
                    throw null;
                }
                final LinearLayout linearHeader = binding2.linearHeader;
                k_2.e(linearHeader, "binding.linearHeader");
                // The header and controller both go through j_2.G before the header's visibility
                // is read again below.
                j_2.G(linearHeader);
                final VideoPlayerBinding binding3 = owner2.binding;
                if (binding3 == null) {
                    k_2.l("binding");
                    throw null;
                }
                final LinearLayout linearController = binding3.linearController;
                k_2.e(linearController, "binding.linearController");
                j_2.G(linearController);
                final VideoPlayerBinding binding4 = owner2.binding;
                if (binding4 == null) {
                    k_2.l("binding");
                    throw null;
                }
                final LinearLayout k2 = binding4.linearHeader;
                k_2.e(k2, "binding.linearHeader");
                // Read again after j_2.G, so the branch follows the header's visibility after that
                // call, not the value saved in visibility.
                if (k2.getVisibility() == 0) {
                    final Player exoPlayer = owner2.exoPlayer;
                    if (exoPlayer == null) {
                        k_2.l("exoPlayer");
                        throw null;
                    }
                    // While playing, the pause image gets j_2.A and the resume image j_2.m, and a
                    // delayed run is scheduled. While paused, the two calls are swapped and
                    // nothing is scheduled.
                    if (exoPlayer.isPlaying()) {
                        final VideoPlayerBinding binding5 = owner2.binding;
                        if (binding5 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        final ImageView g = binding5.imgViewPause;
                        k_2.e(g, "binding.imgViewPause");
                        j_2.A(g);
                        final VideoPlayerBinding binding6 = owner2.binding;
                        if (binding6 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        final ImageView g2 = binding6.imgViewResume;
                        k_2.e(g2, "binding.imgViewResume");
                        j_2.m(g2);
                        // hideControllerRunnable is posted to owner2.handler to run 3000 ms (3 s)
                        // later. Only this branch posts it.
                        owner2.handler.postDelayed(owner2.hideControllerRunnable, 3000L);
                    }
                    else {
                        final VideoPlayerBinding binding7 = owner2.binding;
                        if (binding7 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        final ImageView g3 = binding7.imgViewPause;
                        k_2.e(g3, "binding.imgViewPause");
                        j_2.m(g3);
                        final VideoPlayerBinding binding8 = owner2.binding;
                        if (binding8 == null) {
                            k_2.l("binding");
                            throw null;
                        }
                        final ImageView g4 = binding8.imgViewResume;
                        k_2.e(g4, "binding.imgViewResume");
                        j_2.A(g4);
                    }
                }
                else {
                    // Header not visible: both images get j_2.m, and this is the only branch that
                    // calls cancelHideControls.
                    final VideoPlayerBinding binding9 = owner2.binding;
                    if (binding9 == null) {
                        k_2.l("binding");
                        throw null;
                    }
                    final ImageView g5 = binding9.imgViewPause;
                    k_2.e(g5, "binding.imgViewPause");
                    j_2.m(g5);
                    final VideoPlayerBinding binding10 = owner2.binding;
                    if (binding10 == null) {
                        k_2.l("binding");
                        throw null;
                    }
                    final ImageView g6 = binding10.imgViewResume;
                    k_2.e(g6, "binding.imgViewResume");
                    j_2.m(g6);
                    owner2.cancelHideControls();
                }
                return;
            }
            case 3: {
                final SettingFragment settingFragment = (SettingFragment)this.owner;
                k_2.f(settingFragment, "this$0");
                settingFragment.startActivity(new Intent(settingFragment.requireContext(), FAQActivity.class));
                return;
            }
            case 2: {
                final EditFragment editFragment = (EditFragment)this.owner;
                k_2.f(editFragment, "this$0");
                final Intent intent = new Intent(editFragment.requireContext(), FilePickerActivity.class);
                // The data extra carries the text of a string resource looked up by raw ID. The
                // picker's answer arrives through imageResultLauncher, not here.
                intent.putExtra("data", editFragment.getString(2132017501));
                editFragment.imageResultLauncher.launch(intent);
                return;
            }
            case 1: {
                final OptionsDialog optionsDialog = (OptionsDialog)this.owner;
                k_2.f(optionsDialog, "this$0");
                final FilePickerItem helper = optionsDialog.helper;
                // With no helper item, the click does nothing and the dialog stays open. Otherwise
                // the item goes to payload before the dialog closes.
                if (helper != null) {
                    optionsDialog.payload.onItemClick(helper);
                    optionsDialog.dismiss();
                }
                return;
            }
            case 0: {
                final FacebookButtonBase facebookButtonBase = (FacebookButtonBase)this.owner;
                final int k2 = FacebookButtonBase.k;
                // When a6.a.b reports true for the class, the whole branch, forwarding included,
                // is skipped. A Throwable raised inside it is passed to a6.a.a instead of reaching
                // the caller.
                if (!a6.a.b(FacebookButtonBase.class)) {
                    try {
                        k_2.f(facebookButtonBase, "this$0");
                        final Context context = facebookButtonBase.getContext();
                        // Logging has its own guard on the instance, so a failure while logging is
                        // handed to a6.a.a and the click is still forwarded below.
                        if (!a6.a.b(facebookButtonBase)) {
                            try {
                                final InternalAppEventsLogger logger = new InternalAppEventsLogger(context, null);
                                final String d = facebookButtonBase.d;
                                final SdkSettings instance = SdkSettings.INSTANCE;
                                // The event named by d is logged only when
                                // SdkSettings.isLoggingEnabled is true, although the logger is
                                // created either way.
                                if (SdkSettings.isLoggingEnabled()) {
                                    logger.logEvent(d, null);
                                }
                            }
                            catch (Throwable t) {
                                a6.a.a(t, facebookButtonBase);
                            }
                        }
                        // f_3 takes precedence: e_4 receives the click only when f_3 is null. With
                        // both null, the click ends after logging.
                        final View.OnClickListener f_3 = facebookButtonBase.f_3;
                        if (f_3 != null) {
                            f_3.onClick(onClickListener);
                        }
                        else {
                            final View.OnClickListener e_4 = facebookButtonBase.e_4;
                            if (e_4 != null) {
                                e_4.onClick(onClickListener);
                            }
                        }
                    }
                    catch (Throwable t2) {
                        a6.a.a(t2, FacebookButtonBase.class);
                    }
                }
                return;
            }
        }
    }
}
