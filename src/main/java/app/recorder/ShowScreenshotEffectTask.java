/*
 * Shows the result of a screenshot over other apps. If overlays are not allowed or the
 * "setting_popup" preference is off, run() hands the image path to the service's non-overlay
 * handler and stops. Otherwise it replaces the service's options dialog with one filled from the
 * file item, in its result state. It then builds a ScreenshotEffectView for the captured image and
 * plays two animators in sequence, a show phase and then a move phase. Both the dialog and the
 * effect view are stored on the service, which is how later code reaches them.
 */
package app.recorder;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.dialog.OptionsDialog;
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem;
import app.floating.callbacks.ScaleFactorHolder;
import app.floating.callbacks.ScaleHolder;
import app.floating.callbacks.ScaleTranslateHolder;
import app.floating.callbacks.ScreenshotFlashUpdateListener;
import app.floating.callbacks.ScreenshotHideListener;
import app.floating.callbacks.ScreenshotMoveUpdateListener;
import app.floating.callbacks.ScreenshotResetListener;
import app.floating.callbacks.ScreenshotShowListener;
import app.locale.FileUtil;
import utils.ViewExtKt;

import com.ralrito.xrecord.screenrecorder.service.record.ScreenRecordService;
import com.ralrito.xrecord.screenrecorder.view.floating.ScreenshotEffectView;

import java.io.File;
import java.util.Objects;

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
        // The popup preference defaults to true when it has never been saved.
        if (!Settings.canDrawOverlays(screenRecordService) || !screenRecordService.settings.getBoolean("setting_popup", true)) {
            screenRecordService.handleScreenshotWithoutOverlay(outputPath);
            return;
        }
        // Any earlier dialog is dismissed first so the service keeps a reference to only one.
        OptionsDialog previousDialog = screenRecordService.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
            screenRecordService.dialog = null;
        }
        OptionsDialog newDialog = new OptionsDialog(screenRecordService, screenRecordService);
        screenRecordService.dialog = newDialog;
        Window window = newDialog.getWindow();
        Objects.requireNonNull(window);
        // The window type must be set before the dialog is shown so it can appear as an overlay.
        window.setType(screenRecordService.overlayWindowType);
        OptionsDialog dialog = screenRecordService.dialog;
        if (dialog != null) {
            dialog.helper = filePickerItem;
            int fileType = filePickerItem.type;
            // Types 1 and 2 load the thumbnail with different placeholder drawables, and only type
            // 2 hides the play icon. Any other type gets no thumbnail.
            if (fileType == 1) {
                Glide.with(dialog.getContext()).load(filePickerItem.path).centerCrop().placeholder(2131231263).into(dialog.binding.imgViewThumbnail);
            } else if (fileType == 2) {
                Glide.with(dialog.getContext()).load(filePickerItem.path).centerCrop().placeholder(2131231262).into(dialog.binding.imgViewThumbnail);
                ImageView playIcon = dialog.binding.imgViewPlay;
                ViewExtKt.toGone(playIcon);
            }
            // Removes "<storage root>/" to show a shorter path, e.g. "<root>/Movies/a.mp4" becomes
            // "Movies/a.mp4". replace() removes every match, not only the leading one.
            dialog.binding.txtFileName.setText(filePickerItem.path.replace(FileUtil.INSTANCE.getExternalStorageRoot() + File.separator, ""));
            // Hides the progress layout and shows the close icon and result layout. The dialog can
            // then be dismissed with back or an outside touch.
            ConstraintLayout progressLayout = dialog.binding.layoutProgress;
            ViewExtKt.toGone(progressLayout);
            ImageView closeIcon = dialog.binding.imgViewClose;
            ViewExtKt.toVisible(closeIcon);
            ConstraintLayout resultLayout = dialog.binding.layoutResult;
            ViewExtKt.toVisible(resultLayout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        WindowManager windowManager = screenRecordService.windowManager;
        Objects.requireNonNull(windowManager);
        ScreenshotEffectCallback screenshotEffectCallback = new ScreenshotEffectCallback(screenRecordService, outputPath);
        ScreenshotEffectView screenshotEffectView = new ScreenshotEffectView(screenRecordService, windowManager, screenshotEffectCallback);
        // Stored on the service so other service code can reach the current effect view.
        screenRecordService.screenshotEffectView = screenshotEffectView;
        // The request manager of the closest fragment or activity hosting the view
        Glide.with(screenshotEffectView).load(outputPath).centerCrop().into(screenshotEffectView.binding.imageOne);
        ViewExtKt.toVisible(screenshotEffectView);
        screenshotEffectView.requestFocus();
        AnimatorSet animatorSet = screenshotEffectView.animatorSet;
        // Ends any earlier run and drops its listeners, so an old reset or hide listener cannot
        // fire during the new animation.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        // Example: a 1080×2400 source gives a ratio of 0.45 and a doubled ratio of 0.9.
        float ratio = ((float) screenshotEffectView.sourceWidth) / ((float) screenshotEffectView.sourceHeight);
        float doubledRatio = ratio * 2.0f;
        ScaleHolder scaleHolder = new ScaleHolder(doubledRatio);
        ScaleTranslateHolder scaleTranslateHolder = new ScaleTranslateHolder(ratio, doubledRatio);
        ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.setDuration((long) screenshotEffectView.sourceHeight);
        showAnimator.addListener(new ScreenshotShowListener(screenshotEffectView));
        showAnimator.addUpdateListener(new ScreenshotFlashUpdateListener(screenshotEffectView, scaleTranslateHolder, scaleHolder));
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveAnimator.setStartDelay(screenshotEffectView.startDelay);
        moveAnimator.addListener(new ScreenshotHideListener(screenshotEffectView));
        float targetWidth = (float) screenshotEffectView.targetWidth;
        float targetHeight = (float) screenshotEffectView.targetHeight;
        ScaleFactorHolder scaleFactorHolder = new ScaleFactorHolder(targetWidth / targetHeight);
        DisplayMetrics displayMetrics = screenshotEffectView.displayMetrics;
        Integer screenHeight = null;
        Integer screenWidth = displayMetrics != null ? Integer.valueOf(displayMetrics.widthPixels) : null;
        Objects.requireNonNull(screenWidth);
        // Centers a preview of twice previewWidth on the screen. For a 1080 px wide screen and a
        // previewWidth of 200 this gives (1080 − 400) / 2 = 340.
        float horizontalOffset = (((float) screenWidth.intValue()) - (screenshotEffectView.previewWidth * 2.0f)) / 2.0f;
        DisplayMetrics metrics = screenshotEffectView.displayMetrics;
        if (metrics != null) {
            screenHeight = Integer.valueOf(metrics.heightPixels);
        }
        // Both screen dimensions come from the same metrics object, so a null displayMetrics fails
        // at the width check above.
        Objects.requireNonNull(screenHeight);
        float verticalOffset = (((float) screenHeight.intValue()) - (screenshotEffectView.previewWidth * 2.0f)) / 2.0f;
        // Each coordinate works out to (progress − 1) × offset. With progress 0, a 2400 px tall
        // screen and the numbers above, the target is (−340, −1000).
        PointF targetOffset = new PointF(((0.0f + screenshotEffectView.progress) * horizontalOffset) - horizontalOffset, ((0.0f + screenshotEffectView.progress) * verticalOffset) - verticalOffset);
        moveAnimator.setDuration((long) screenshotEffectView.targetHeight);
        moveAnimator.addUpdateListener(new ScreenshotMoveUpdateListener(screenshotEffectView, scaleFactorHolder, targetOffset));
        screenshotEffectView.animatorSet = new AnimatorSet();
        AnimatorSet newAnimatorSet = screenshotEffectView.animatorSet;
        // The move animator starts only after the show animator ends, then waits its own start
        // delay.
        newAnimatorSet.playSequentially(showAnimator, moveAnimator);
        AnimatorSet currentAnimatorSet = screenshotEffectView.animatorSet;
        if (currentAnimatorSet != null) {
            // The reset listener is attached to the whole set, not to either animator.
            currentAnimatorSet.addListener(new ScreenshotResetListener(screenshotEffectView));
        }
        // Posting defers the work through the view's message queue. The image gets a hardware
        // layer for the animation, and the set starts only after the current run() has finished.
        screenshotEffectView.post(() -> {
            screenshotEffectView.binding.imageOne.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            screenshotEffectView.binding.imageOne.buildLayer();
            screenshotEffectView.animatorSet.start();
        });
    }
}
