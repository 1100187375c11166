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

/**
 * Full-screen centred overlay for the screenshot effect. It is added to the window manager in the
 * constructor.
 */
class ScreenshotEffectView(
    context: Context,
    windowManager: WindowManager,
    private val onDismiss: () -> Unit
) : ConstraintLayout(context) {

    private lateinit var binding: ImageGridBinding
    var windowParams: WindowManager.LayoutParams
    private var animatorSet: AnimatorSet? = null

    /**
     * Fixed delay and scale values. The scales are fractions of full size, where 1 is the view's
     * normal size.
     */
    private val firstDelay = 130
    private val secondDelay = 600
    private val thirdDelay = 500
    private val fourthDelay = 600
    private val fifthDelay = 370

    private val startScale = 0.5F
    private val endScale = 1F
    private val midScale = 0.725f
    private val smallScale = 0.45f
    private val mediumScale = 0.6f

    private var displayMetrics: DisplayMetrics = DisplayMetrics()
    private val previewWidth: Float
    private val scaleFactor: Float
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
        // Replaces the empty DisplayMetrics. A fresh DisplayMetrics has widthPixels 0, so this
        // must run before scaleFactor is computed.
        displayMetrics = context.resources.displayMetrics
        // Resolved to whole pixels for the current density.
        previewWidth = resources.getDimensionPixelSize(R.dimen.preview_width).toFloat()
        // Preview width as a fraction of screen width. For example, a 360 px preview on a 1080 px
        // wide display gives 0.333. With widthPixels 0 the result would be Infinity.
        scaleFactor = previewWidth / displayMetrics.widthPixels
    }

    companion object {
        const val defaultValue = 0
    }
}
