package app.recorder;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.OptionsDialog;
import app.filepicker.FilePickerItem;
import app.floating.callbacks.ScaleFactorHolder;
import app.floating.callbacks.ScaleHolder;
import app.floating.callbacks.ScaleTranslateHolder;
import app.floating.callbacks.ScreenshotFlashUpdateListener;
import app.floating.callbacks.ScreenshotHideListener;
import app.floating.callbacks.ScreenshotMoveUpdateListener;
import app.floating.callbacks.ScreenshotResetListener;
import app.floating.callbacks.ScreenshotShowListener;
import app.locale.FileUtil;
import app.shake.ViewActionRunnable;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView;

import java.io.File;
import java.util.Objects;

/**
 * Runnable that either hands the screenshot to the service's non-overlay path or shows a result
 * dialog plus an animated overlay. All views and animators are stored back on the service or the
 * view, so only the latest ones stay referenced.
 */
public final class ShowScreenshotEffectTask implements Runnable {
    public final ScreenRecordService service;
    public final FilePickerItem filePickerItem;
    public final String outputPath;

    public ShowScreenshotEffectTask(ScreenRecordService screenRecordService, FilePickerItem filePickerItem, String outputPath) {
        this.service = screenRecordService;
        this.filePickerItem = filePickerItem;
        this.outputPath = outputPath;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScreenRecordService screenRecordService = this.service;
        FilePickerItem filePickerItem = this.filePickerItem;
        String outputPath = this.outputPath;
        int requestCode = ScreenRecordService.REQUEST_CODE;
        // The popup runs only with overlay permission and "setting_popup" enabled (default true).
        // Otherwise nothing below is created.
        if (!Settings.canDrawOverlays(screenRecordService) || !screenRecordService.settings.getBoolean("setting_popup", true)) {
            screenRecordService.handleScreenshotWithoutOverlay(outputPath);
            return;
        }
        // Dismiss the earlier dialog first so repeated screenshots never stack dialogs.
        OptionsDialog previousDialog = screenRecordService.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
            screenRecordService.dialog = null;
        }
        OptionsDialog newDialog = new OptionsDialog(screenRecordService, screenRecordService);
        screenRecordService.dialog = newDialog;
        Window window = newDialog.getWindow();
        Objects.requireNonNull(window);
        // The dialog is built from a service, so it needs the overlay window type to be shown at
        // all.
        window.setType(screenRecordService.overlayWindowType);
        OptionsDialog dialog = screenRecordService.dialog;
        if (dialog != null) {
            dialog.helper = filePickerItem;
            int fileType = filePickerItem.type;
            // Only types 1 and 2 get a thumbnail, each with its own placeholder. Type 2 also
            // updates the play icon. Any other type leaves the thumbnail as is.
            if (fileType == 1) {
                ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.f(dialog.getContext()).k(filePickerItem.filePath).b()).j(2131231263)).z(dialog.binding.imgViewThumbnail);
            } else if (fileType == 2) {
                ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.f(dialog.getContext()).k(filePickerItem.filePath).b()).j(2131231262)).z(dialog.binding.imgViewThumbnail);
                ImageView playIcon = dialog.binding.imgViewPlay;
                androidx.appcompat.widget.j_2.m(playIcon);
            }
            dialog.binding.txtFileName.setText(nf.j_2.Z(filePickerItem.filePath, FileUtil.externalStorageRoot + File.separator, ""));
            ConstraintLayout progressLayout = dialog.binding.layoutProgress;
            androidx.appcompat.widget.j_2.m(progressLayout);
            ImageView closeIcon = dialog.binding.imgViewClose;
            androidx.appcompat.widget.j_2.A(closeIcon);
            ConstraintLayout resultLayout = dialog.binding.layoutResult;
            androidx.appcompat.widget.j_2.A(resultLayout);
            // Back or a touch outside the dialog dismisses it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        WindowManager windowManager = screenRecordService.windowManager;
        Objects.requireNonNull(windowManager);
        ScreenshotEffectCallback screenshotEffectCallback = new ScreenshotEffectCallback(screenRecordService, outputPath);
        ScreenshotEffectView screenshotEffectView = new ScreenshotEffectView(screenRecordService, windowManager, screenshotEffectCallback);
        screenRecordService.screenshotEffectView = screenshotEffectView;
        // Resolve the request manager of the closest fragment or activity hosting the view
        com.bumptech.glide.manager.n_2 retriever = com.bumptech.glide.b_2.c(screenshotEffectView.getContext());
        Objects.requireNonNull(retriever);
        com.bumptech.glide.k_2 requestManager;
        // When e5.m_2.h() holds, loads are tied to the application context, not to any fragment or
        // activity.
        if (e5.m_2.h()) {
            requestManager = retriever.f(screenshotEffectView.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(screenshotEffectView.getContext(),
                    "Unable to obtain a request manager for a view without a Context");
            Activity activity = com.bumptech.glide.manager.n_2.a(screenshotEffectView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The view-to-fragment map is filled fresh here and cleared after the lookup,
                    // so no views or fragments stay referenced between calls.
                    retriever.i.clear();
                    com.bumptech.glide.manager.n_2.c(fragmentActivity.z().J(), retriever.i);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up from the effect view toward the content view. Stop at the first
                    // ancestor mapped to a fragment, or when the parent is not a View.
                    for (View current = screenshotEffectView; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.i.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.i.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (e5.m_2.h()) {
                            requestManager = retriever.f(fragment.getContext().getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                com.bumptech.glide.manager.i_2 frameWaiter = retriever.l;
                                fragment.getActivity();
                                frameWaiter.a();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            Context context = fragment.getContext();
                            if (retriever.h.a((Class<Object>) (Class) com.bumptech.glide.c_2.d_2.class)) {
                                com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.b(context.getApplicationContext());
                                requestManager = retriever.m.a(context, glide, fragment.getLifecycle(), childFragmentManager,
                                        fragment.isVisible());
                            } else {
                                requestManager = retriever.j(context, childFragmentManager, fragment, fragment.isVisible());
                            }
                        }
                    } else {
                        // No enclosing fragment, so the activity-level manager is used.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    retriever.j.clear();
                    retriever.b(activity.getFragmentManager(), retriever.j);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = screenshotEffectView; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.j.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.j.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!e5.m_2.h()) {
                            if (fragment.getActivity() != null) {
                                com.bumptech.glide.manager.i_2 frameWaiter = retriever.l;
                                fragment.getActivity();
                                frameWaiter.a();
                            }
                            android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // The context has no activity behind it, so the application context is used.
                requestManager = retriever.f(screenshotEffectView.getContext().getApplicationContext());
            }
        }
        com.bumptech.glide.j_2<Drawable> requestBuilder = (com.bumptech.glide.j_2) requestManager.k(outputPath).b();
        requestBuilder.z(screenshotEffectView.binding.imageOne);
        androidx.appcompat.widget.j_2.A(screenshotEffectView);
        screenshotEffectView.requestFocus();
        AnimatorSet animatorSet = screenshotEffectView.animatorSet;
        // end() runs before the listeners are removed, so the old set's end listeners still fire
        // once. After that, the old set cannot call back into the view.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        // sourceWidth / sourceHeight, e.g. 1080 / 2340 ≈ 0.46, doubled ≈ 0.92. A sourceHeight of 0
        // yields infinity or NaN.
        float ratio = ((float) screenshotEffectView.sourceWidth) / ((float) screenshotEffectView.sourceHeight);
        float doubledRatio = ratio * 2.0f;
        ScaleHolder scaleHolder = new ScaleHolder(doubledRatio);
        ScaleTranslateHolder scaleTranslateHolder = new ScaleTranslateHolder(ratio, doubledRatio);
        ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // sourceHeight also serves as the show duration in milliseconds.
        showAnimator.setDuration((long) screenshotEffectView.sourceHeight);
        showAnimator.addListener(new ScreenshotShowListener(screenshotEffectView));
        showAnimator.addUpdateListener(new ScreenshotFlashUpdateListener(screenshotEffectView, scaleTranslateHolder, scaleHolder));
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveAnimator.setStartDelay(screenshotEffectView.startDelay);
        moveAnimator.addListener(new ScreenshotHideListener(screenshotEffectView));
        float targetWidth = (float) screenshotEffectView.targetWidth;
        float targetHeight = (float) screenshotEffectView.targetHeight;
        // targetWidth / targetHeight, while targetHeight also sets the move duration below.
        ScaleFactorHolder scaleFactorHolder = new ScaleFactorHolder(targetWidth / targetHeight);
        DisplayMetrics displayMetrics = screenshotEffectView.displayMetrics;
        Integer screenHeight = null;
        // Missing display metrics end the run with a NullPointerException.
        Integer screenWidth = displayMetrics != null ? Integer.valueOf(displayMetrics.widthPixels) : null;
        Objects.requireNonNull(screenWidth);
        // Half the space left beside a preview twice previewWidth wide, e.g. (1080 - 2 × 200) / 2
        // = 340.
        float horizontalOffset = (((float) screenWidth.intValue()) - (screenshotEffectView.previewWidth * 2.0f)) / 2.0f;
        DisplayMetrics metrics = screenshotEffectView.displayMetrics;
        if (metrics != null) {
            screenHeight = Integer.valueOf(metrics.heightPixels);
        }
        Objects.requireNonNull(screenHeight);
        // previewWidth is used here too, so both offsets assume a square preview.
        float verticalOffset = (((float) screenHeight.intValue()) - (screenshotEffectView.previewWidth * 2.0f)) / 2.0f;
        // Each offset is scaled by (progress - 1). With progress 0.5 and offset 340, x = -170;
        // with progress 1, the offset is 0.
        PointF targetOffset = new PointF(((0.0f + screenshotEffectView.progress) * horizontalOffset) - horizontalOffset, ((0.0f + screenshotEffectView.progress) * verticalOffset) - verticalOffset);
        moveAnimator.setDuration((long) screenshotEffectView.targetHeight);
        moveAnimator.addUpdateListener(new ScreenshotMoveUpdateListener(screenshotEffectView, scaleFactorHolder, targetOffset));
        screenshotEffectView.animatorSet = new AnimatorSet();
        AnimatorSet newAnimatorSet = screenshotEffectView.animatorSet;
        // The move starts only after the show animation has fully ended, then waits startDelay.
        newAnimatorSet.playSequentially(showAnimator, moveAnimator);
        AnimatorSet currentAnimatorSet = screenshotEffectView.animatorSet;
        // Always non-null here, since the set was assigned just above.
        if (currentAnimatorSet != null) {
            currentAnimatorSet.addListener(new ScreenshotResetListener(screenshotEffectView));
        }
        // The set is not started here; work is posted to the view's queue instead.
        screenshotEffectView.post(new ViewActionRunnable(screenshotEffectView, 8));
    }
}
