/*
 * Makes test media with the ffmpeg and ffprobe command-line tools and waits on Robolectric's main
 * looper. video and image both go through ffmpeg with lavfi generated sources. probe reads the
 * size and duration back. idleUntil keeps running posted main-looper work until a test's condition
 * holds or time runs out.
 */
package edit

import android.os.Looper
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Test media made with Debian's ffmpeg, and waits for the app's background work. */
object Media {
    fun ffmpeg(vararg args: String) {
        // "-v error" keeps only errors in the output and "-y" overwrites an existing file. Stderr
        // is merged into stdout so a single reader sees everything.
        val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args).redirectErrorStream(true).start()
        // Reading all output before waitFor keeps the process from stalling on a full pipe.
        val log = process.inputStream.bufferedReader().readText()
        // A non-zero exit fails with the ffmpeg log as the message.
        check(process.waitFor() == 0) { log }
    }

    /** A video with sound: width x height, seconds long, at a high bit rate (so compressing shrinks it). */
    fun video(file: File, width: Int, height: Int, seconds: Int): File {
        // Makes the parent folders first, because ffmpeg does not create missing directories.
        file.parentFile!!.mkdirs()
        // A 30 fps test pattern and a 440 Hz tone, each `seconds` long; -shortest ends the file at
        // the shorter of the two streams.
        ffmpeg("-f", "lavfi", "-i", "testsrc2=size=${width}x$height:rate=30:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
            "-c:v", "libx264", "-preset", "ultrafast", "-b:v", "6M", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.path)
        return file
    }

    fun image(file: File, width: Int, height: Int): File {
        file.parentFile!!.mkdirs()
        // "-frames:v 1" writes one frame, giving a still image.
        ffmpeg("-f", "lavfi", "-i", "testsrc2=size=${width}x$height", "-frames:v", "1", file.path)
        return file
    }

    /** width, height and duration (s) of the first video stream. */
    fun probe(file: File): Triple<Int, Int, Double> {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height:format=duration", "-of", "default=nw=1:nk=1", file.path).start()
        // "nw=1:nk=1" prints bare values one per line, with the stream fields before the format's
        // duration. A 320×240, 5-second clip therefore gives 320, 240 and 5.0 in that order.
        val values = process.inputStream.bufferedReader().readLines().filter { it.isNotBlank() }
        // The exit code is not checked. A missing value shows up instead as an index error on the
        // line below.
        process.waitFor()
        return Triple(values[0].toInt(), values[1].toInt(), values[2].toDouble())
    }

    /** Runs the main looper until condition holds (background ffmpeg work posts back to it). */
    fun idleUntil(timeoutMs: Long = 120_000, condition: () -> Boolean) {
        // With the default 120_000 ms, a condition that never holds ends in "timed out" after two
        // minutes.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The 50 ms sleep between rounds gives background threads time to post their results.
            Thread.sleep(50)
        }
    }
}
