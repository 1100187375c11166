/*
 * Builds a full-screen overlay, centred on the display, that holds the camera, capture and
 * capture-frame images. The constructor attaches the window straight away, with no hiding step. It
 * then reads the display metrics and the preview dimension to work out how far a full-width image
 * must shrink to match the preview width. The timing and scale fields are fixed values, and
 * animatorSet starts null.
 */
package com.ralrito.xrecord.screenrecorder.view.floating

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.R
import app.binding.ImageGridBinding

class ScreenshotEffectView(
    context: Context,
    windowManager: WindowManager,
    val onDismiss: () -> Unit
) : ConstraintLayout(context) {

    lateinit var binding: ImageGridBinding
    var windowParams: WindowManager.LayoutParams
    @JvmField var animatorSet: AnimatorSet? = null

    /**
     * Fixed durations (ms) and scales of the flash/drop-in and drop-out animations: the flash peaks
     * at sourceWidth of the sourceHeight-long drop-in; the drop-out waits startDelay, lasts
     * targetHeight and scales during its first targetWidth. The scales are fractions of full
     * size, where 1 is the view's normal size; maxAlpha is the backdrop's alpha.
     */
    @JvmField val sourceWidth = 130
    @JvmField val sourceHeight = 600
    @JvmField val startDelay = 500
    @JvmField val targetHeight = 600
    @JvmField val targetWidth = 370

    val maxAlpha = 0.5F
    val startScale = 1F
    val endScale = 0.725f
    val finalScale = 0.45f
    private val mediumScale = 0.6f
    /**
     * Equal to finalScale, that is 0.45 of full size.
     */
    @JvmField val progress = finalScale

    /**
     * The default instance is replaced in init by the context's metrics before scaleFactor reads
     * it.
     */
    @JvmField var displayMetrics: DisplayMetrics = DisplayMetrics()
    @JvmField val previewWidth: Float
    val scaleFactor: Float
    init {
        windowParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        windowParams.gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.image_grid, this)
        val imgViewCamera = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_camera)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_camera))
        val imgViewCapture = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_capture)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_capture))
        val imgViewCaptureFrame = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_capture_frame)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_capture_frame))
        binding = ImageGridBinding(this, imgViewCamera, imgViewCapture, imgViewCaptureFrame)
        windowManager.addView(this, windowParams)
        // Must run before scaleFactor below, which divides by widthPixels from these metrics.
        displayMetrics = context.resources.displayMetrics
        previewWidth = resources.getDimensionPixelSize(R.dimen.preview_width).toFloat()
        // The ratio of preview width to screen width in pixels: a preview_width of 270 px on a
        // 1080 px wide display gives 0.25. getDimensionPixelSize rounds the dimension to whole
        // pixels first.
        scaleFactor = previewWidth / displayMetrics.widthPixels
    }

    companion object {
        const val defaultValue = 0
    }
}
