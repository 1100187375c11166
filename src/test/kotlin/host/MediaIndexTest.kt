package host

import android.os.Environment
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.ralrito.xrecord.screenrecorder.start.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaIndexTest {
    @Test
    fun findsAVideoPutInTheFolderAndForgetsItOnceDeleted() {
        Host.install()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenRecorder")
        folder.mkdirs()
        val video = File(folder, "20240101_120000.mp4")
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10",
            "-t", "2", "-pix_fmt", "yuv420p", video.path).start()
        assertEquals(0, ffmpeg.waitFor())
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf("_id", "_data", "width", "height", "duration")
        resolver.query(uri, projection, "_data like ?", arrayOf("${folder.path}%"), "date_modified DESC")!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(video.path, it.getString(1))
            assertEquals(320, it.getInt(2))
            assertEquals(240, it.getInt(3))
            assertEquals(2000.0, it.getLong(4).toDouble(), 100.0)
        }
        video.delete()
        resolver.query(uri, projection, "_data like ?", arrayOf("${folder.path}%"), null)!!.use { assertEquals(0, it.count) }
    }
}
