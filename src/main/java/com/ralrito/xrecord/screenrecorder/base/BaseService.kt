/*
 * Base for the app's services, adding toast helpers, a background check and a system-dialog close
 * that depends on the Android version.
 */
package com.ralrito.xrecord.screenrecorder.base

import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.annotation.StringRes

abstract class BaseService : Service() {
    val TAG: String = "BaseService"
    override fun closeSystemDialogs() {
        // The close-dialogs broadcast is sent only below API 31; from 31 on, this method does
        // nothing.
        if (Build.VERSION.SDK_INT < 31) {
            @Suppress("DEPRECATION") sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }

    fun isInBackground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        // Any importance other than IMPORTANCE_FOREGROUND counts as background, so a process kept
        // alive only by a foreground service reports true.
        val isInBackground = appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        Log.i(TAG, "Is in background: $isInBackground")
        return isInBackground
    }

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(toast: String) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }
}
