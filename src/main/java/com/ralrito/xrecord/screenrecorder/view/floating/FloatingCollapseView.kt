/*
 * Builds a small overlay window against the right edge of the screen, showing an icon, two opacity
 * layers and a timer text. Construction inflates the layout and checks that every required view
 * exists. It keeps four of the views in a binding, attaches the window, and then installs a touch
 * listener built around this view. showIcon and showOpacity switch between the icon layer and the
 * opacity layers, and both do nothing while the timer text is visible.
 */
package com.ralrito.xrecord.screenrecorder.view.floating

import app.alarms.ActionRunnable
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import utils.toGone
import utils.toVisible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.floating.callbacks.CollapseViewCallback
import app.floating.callbacks.CollapseViewTouchListener
import com.ralrito.xrecord.screenrecorder.R
import app.binding.PlayerControlsBinding

class FloatingCollapseView
	(
	context: Context,
	val windowManager: WindowManager,
	val listener: CollapseViewCallback
) : ConstraintLayout(context) {


	val logTag: String = FloatingCollapseView::class.java.simpleName
	lateinit var binding: PlayerControlsBinding
	var windowParams: WindowManager.LayoutParams
	val dragHelper: ActionRunnable = ActionRunnable(this, 2)


	init {
		windowParams = WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
			} else {
				@Suppress("DEPRECATION")
				WindowManager.LayoutParams.TYPE_PHONE
			},
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			PixelFormat.TRANSLUCENT
		)
		// With TOP and END gravity, y counts pixels down from the top edge and x counts in from
		// the right edge, so the window starts 800 px below the top, flush with the right side.
		windowParams.gravity = Gravity.TOP or Gravity.END
		windowParams.y = 800

		LayoutInflater.from(context).inflate(R.layout.player_controls, this)
		val imgView = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view))
		val imgViewOpacity = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_opacity)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_opacity))
		val imgViewOpacityRed = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_opacity_red)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_opacity_red))
		// Required by the layout, but not kept in the binding
		ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_video)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_video))
		val timeText = ViewBindings.findChildViewById<TextView>(this, R.id.tv_time)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_time))
		binding = PlayerControlsBinding(this, imgView, imgViewOpacity, imgViewOpacityRed, timeText)
		windowManager.addView(this, windowParams)
		// Installed after addView, once the window exists; touches on this view go to
		// CollapseViewTouchListener, which is given this view.
		setOnTouchListener(CollapseViewTouchListener(this))
	}

	fun showIcon() {
		// While the timer text is visible, neither switch runs, so the layers stay as they are.
		if (binding.tvTimer.visibility == VISIBLE)
			return
		binding.imgView.toVisible()
		binding.imgViewOpacityRed.toVisible()
		binding.imgViewOpacity.toGone()
	}

	fun showOpacity() {
		if (binding.tvTimer.visibility == VISIBLE)
			return
		binding.imgViewOpacityRed.toVisible()
		binding.imgViewOpacity.toVisible()
		binding.imgView.toGone()
	}

	// Reads the live window offset, which is 800 at construction, so it follows any later write to
	// windowParams.y.
	val layoutParamY: Int get() = windowParams.y

	companion object {
		const val defaultValue = 0
	}
}
