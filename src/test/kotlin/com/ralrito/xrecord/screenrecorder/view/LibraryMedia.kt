/*
 * Makes test media by running ffmpeg from PATH on a generated test pattern and backdating the
 * file's timestamp, and offers a looper wait with a wall-clock timeout.
 */
package com.ralrito.xrecord.screenrecorder.view

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Tiny real videos and pictures made with Debian's ffmpeg, and a wait for the app's background work. */
object LibraryMedia {
    private fun ffmpeg(vararg args: String) {
        // -y overwrites an existing file, and stderr is merged into the output that is read, so a
        // failure's message becomes the check error.
        val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args).redirectErrorStream(true).start()
        val log = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { log }
    }

    /** A video of width x height, [seconds] long, last modified [minutesAgo] minutes ago. */
    fun video(file: File, width: Int = 320, height: Int = 240, minutesAgo: Int = 0, seconds: Int = 1): File {
        file.parentFile!!.mkdirs()
        // At rate=10, -t seconds gives about seconds * 10 frames, so the defaults make ten 320x240
        // frames.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=${width}x$height:rate=10", "-t", "$seconds", "-pix_fmt", "yuv420p", file.path)
        // For example, minutesAgo = DAY backdates the file by 1440 * 60,000 = 86,400,000 ms; the
        // Long literal keeps the product from overflowing Int.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L)
        return file
    }

    /** A PNG picture, last modified [minutesAgo] minutes ago. */
    fun image(file: File, width: Int = 64, height: Int = 48, minutesAgo: Int = 0): File {
        file.parentFile!!.mkdirs()
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=${width}x$height", "-frames:v", "1", file.path)
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L)
        return file
    }

    const val DAY = 1440

    /** Runs the main looper until [condition] holds. */
    fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
