/*
 * Builds a full-screen overlay whose inner panel carries the recording buttons. The constructor
 * sets up a MATCH_PARENT window, inflates the layout and collects the panel and eleven image
 * buttons into a binding. It then hides the whole view and attaches it, so the window exists but
 * shows nothing until a caller makes it visible. Click wiring comes last: several buttons share
 * one callback (water, stopwatch and camera all call onShow), and the panel swallows its own
 * clicks.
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
import app.floating.callbacks.RecordControlListener
import com.ralrito.xrecord.screenrecorder.R
import app.binding.ExpandViewBinding

/**
 * Full-screen overlay holding the record controls panel. Each button passes its click to the
 * RecordControlListener, and a tap anywhere outside the panel calls onHide.
 */
class FloatingExpandView
	(
	context: Context,
	windowManager: WindowManager,
	@JvmField val listener: RecordControlListener
) : ConstraintLayout(context) {

	lateinit var binding: ExpandViewBinding
	// Refers to the same object as binding.layout; it is assigned right after the binding is
	// built.
	lateinit var expandLayout: ConstraintLayout
	var windowParams: WindowManager.LayoutParams

	init {
		// MATCH_PARENT in both directions makes the window cover the whole screen, which is what
		// lets taps outside the panel land on this root view.
		windowParams = WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT,
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// TYPE_APPLICATION_OVERLAY is the overlay type from API 26; earlier releases take
				// the deprecated TYPE_PHONE.
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
			} else {
				@Suppress("DEPRECATION")
				WindowManager.LayoutParams.TYPE_PHONE
			},
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			PixelFormat.TRANSLUCENT
		)
		windowParams.gravity = Gravity.TOP or Gravity.END

		LayoutInflater.from(context).inflate(R.layout.expand_view, this)
		val layout = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_expand)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.layout_expand))
		val imgViewClose = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_close)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_close))
		val imgViewRecord = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_record)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_record))
		val imgViewBrush = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_brush)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_brush))
		val imgViewWater = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_water)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_water))
		val imgViewScreenshot = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_screenshot)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_screenshot))
		val imgViewCamera = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_camera)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_camera))
		val imgViewStop = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_stop)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_stop))
		val imgViewStopwatch = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_stopwatch)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_stopwatch))
		val imgViewTool = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_tool)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_tool))
		val imgViewPause = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_pause)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_pause))
		val imgViewResume = ViewBindings.findChildViewById<ImageView>(this, R.id.img_view_resume)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_view_resume))
		// All twelve views must be found before the binding is built. A missing id throws and the
		// window is never added.
		binding = ExpandViewBinding(
			this, layout, imgViewClose, imgViewRecord, imgViewBrush, imgViewWater, imgViewScreenshot,
			imgViewCamera, imgViewStop, imgViewStopwatch, imgViewTool, imgViewPause, imgViewResume
		)
		expandLayout = binding.layout

		// Hidden before addView, so the window is attached in the gone state rather than shown
		// first.
		this.toGone()

		windowManager.addView(this, windowParams)

		setOnClickListener { listener.onHide() }
		binding.imgViewRecord.setOnClickListener { listener.onRecord() }
		// The stop image reports onReset, the tool image onStop2, the brush image onStart2 and the
		// screenshot image onFinish.
		binding.imgViewStop.setOnClickListener { listener.onReset() }
		binding.imgViewTool.setOnClickListener { listener.onStop2() }
		binding.imgViewClose.setOnClickListener { listener.onClose() }
		binding.imgViewWater.setOnClickListener { listener.onShow() }
		binding.imgViewStopwatch.setOnClickListener { listener.onShow() }
		binding.imgViewBrush.setOnClickListener { listener.onStart2() }
		binding.imgViewScreenshot.setOnClickListener { listener.onFinish() }
		binding.imgViewCamera.setOnClickListener { listener.onShow() }
		binding.imgViewPause.setOnClickListener { listener.onRecordPause() }
		binding.imgViewResume.setOnClickListener { listener.onResume() }
		// Consumes clicks on the panel so they don't reach the root listener
		binding.layout.setOnClickListener { }
	}

	// Returns the water button's height plus three quarters of it, using integer division. A
	// height of 100 gives 100 + 25 * 3 = 175, and a height of 10 gives 10 + 2 * 3 = 16. The height
	// is 0 until the view has been laid out, so calling this earlier returns 0.
	fun getExpandLayoutDistance() =
		binding.imgViewWater.height + (binding.imgViewWater.height / 4) * 3

	companion object {
		const val defaultValue = 0
	}
}
