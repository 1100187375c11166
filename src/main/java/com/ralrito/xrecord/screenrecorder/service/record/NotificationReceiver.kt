/*
 * Handles taps from the recording notification according to the "status" extra. For "setting",
 * "home" and "edit" it posts a MediaEvent carrying the status and closes system dialogs below
 * Android 12. It then brings HomeActivity forward with the status in its "data" extra. Every other
 * status, null included, is handed to ScreenRecordService as the intent action.
 */
package com.ralrito.xrecord.screenrecorder.service.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ads.control.admob.AppOpenManager
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity
import app.label.MediaEvent
import org.greenrobot.eventbus.EventBus

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getStringExtra("status")
        when (status) {
            "setting", "home", "edit" -> {
                EventBus.getDefault().post(MediaEvent(status, status))
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Sent only below Android 12 (S), where apps may still send this broadcast.
                    context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                AppOpenManager.i().e(HomeActivity::class.java)
                val intent2 = Intent(context, HomeActivity::class.java).apply {
                    // NEW_TASK is needed because a receiver context is not an activity, and
                    // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already on the stack.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("data", status)
                }
                context.startActivity(intent2)
            }

            else -> {
                context.startService(Intent(context, ScreenRecordService::class.java).apply { action = status })
            }
        }
    }
}
