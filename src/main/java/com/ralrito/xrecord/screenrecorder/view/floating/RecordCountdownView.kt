/*
 * Builds a wrap-content overlay window, centred on the screen, that shows a single time text. The
 * view is attached to the window manager first and hidden right after, so it stays invisible until
 * a caller shows it and fills in the text.
 */
package com.ralrito.xrecord.screenrecorder.view.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import utils.toGone
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ralrito.xrecord.screenrecorder.R
import app.binding.DividerTextBinding

class RecordCountdownView(
	context: Context,
	windowManager: WindowManager
) : ConstraintLayout(context) {

	lateinit var binding: DividerTextBinding
	var windowParams: WindowManager.LayoutParams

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
		windowParams.gravity = Gravity.CENTER

		LayoutInflater.from(context).inflate(R.layout.divider_text, this)
		// A missing time_text view throws before the binding is built or the window is added.
		val timeText = ViewBindings.findChildViewById<TextView>(this, R.id.time_text)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.time_text))
		binding = DividerTextBinding(this, timeText)

		windowManager.addView(this, windowParams)
		// Hiding after attaching leaves the window in place with nothing shown; callers reveal it
		// by making this view visible again.
		this.toGone()
	}

	companion object {
		const val defaultValue = 0
	}
}
