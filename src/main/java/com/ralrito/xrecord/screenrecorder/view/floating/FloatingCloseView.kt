/*
 * Builds a small overlay window pinned to the bottom centre of the screen, holding a close icon
 * over a background image. The constructor works in a fixed order: it sets the window parameters,
 * inflates the layout, checks that both image views exist and wraps them in a binding. It then
 * attaches the window and hides the close icon. Once constructed, the window is already attached,
 * so the caller owns its later removal.
 */
package com.ralrito.xrecord.screenrecorder.view.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import utils.toGone
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.floating.callbacks.PositionListener
import com.ralrito.xrecord.screenrecorder.R
import app.binding.ImageOverlayBinding

class FloatingCloseView(
    context: Context,
    windowManager: WindowManager,
    val listener: PositionListener
) : ConstraintLayout(context) {
    val logTag: String = FloatingCloseView::class.java.simpleName
    lateinit var binding: ImageOverlayBinding
    var windowParams: WindowManager.LayoutParams
    init {
        // FLAG_NOT_FOCUSABLE leaves key events and the soft keyboard with the window underneath.
        // TRANSLUCENT lets the layout's transparent pixels show what lies behind.
        windowParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older releases take
                // TYPE_PHONE.
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        windowParams.gravity = Gravity.BOTTOM or Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.image_overlay, this)
        // A missing view throws here, before addView, so no half-built window is left attached.
        val imgViewClose = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_close)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_close))
        val imgViewCloseBackground = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_close_background)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_close_background))
        binding = ImageOverlayBinding(this, imgViewClose, imgViewCloseBackground)
        windowManager.addView(this, windowParams)
        // Runs after addView, so the window appears with only the background image, and the close
        // icon stays gone until other code shows it.
        binding.imgViewClose.toGone()
    }
}
