/*
 * Declares an Application subclass whose onCreate only calls the superclass.
 */
package com.ralrito.xrecord.screenrecorder.helper.ffmpeg

import android.app.Application

class FfmpegApplication : Application() {
    override fun onCreate() {
        super.onCreate()

    }
}
