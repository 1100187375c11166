/*
 * Writes real media with ffmpeg into the app's folders and sets their modification times. It then
 * checks what MediaFileLoader lists: only files in the requested folder, videos newest first, and
 * size, type and seconds-based time read back.
 */
package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.locale.FileUtil
import com.ralrito.xrecord.screenrecorder.start.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaFileLoaderTest {
    private lateinit var loader: MediaFileLoader

    @Before
    fun setUp() {
        // Host.install runs before the loader is built with the application's content resolver.
        Host.install()
        loader = MediaFileLoader(ApplicationProvider.getApplicationContext<Context>().contentResolver)
    }

    private fun make(file: File, input: String, vararg args: String, modifiedSeconds: Long): File {
        file.parentFile!!.mkdirs()
        val command = listOf("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", input) + args + file.path
        assertEquals(0, ProcessBuilder(command).start().waitFor())
        // setLastModified takes milliseconds, so the seconds are multiplied by 1000; the loader
        // reports them back in seconds.
        file.setLastModified(modifiedSeconds * 1000)
        return file
    }

    private fun video(file: File, modifiedSeconds: Long) =
        make(file, "testsrc=size=320x240:rate=10", "-t", "1", "-pix_fmt", "yuv420p", modifiedSeconds = modifiedSeconds)

    @Test
    fun listsOnlyTheFolderVideosNewestFirst() {
        val older = video(File(FileUtil.moviesFolder, "older.mp4"), 1_700_000_000)
        val newer = video(File(FileUtil.moviesFolder, "newer.mp4"), 1_700_000_500)
        // The newest of the three files, but outside moviesFolder, so it must not be listed.
        video(File(FileUtil.externalStorageRoot, "Download/elsewhere.mp4"), 1_700_001_000)

        val videos = loader.loadVideosInFolder(FileUtil.moviesFolder)

        // The order follows dateModified: 1,700,000,500 is 500 s newer than 1,700,000,000.
        assertEquals(listOf(newer, older), videos.map { it.file })
        assertEquals(1_700_000_500L, videos[0].dateModified)
        assertEquals(320, videos[0].width)
        // Type 1 marks a video; pictures carry 2.
        assertEquals(1, videos[0].type)
        assertEquals(older, loader.findVideoByPath(older.path)!!.file)
        // A path with no file gives null, not an error.
        assertNull(loader.findVideoByPath(File(FileUtil.moviesFolder, "missing.mp4").path))
    }

    @Test
    fun listsThePicturesOfTheFolder() {
        val picture = make(
            File(FileUtil.picturesFolder, "Screenshot_1.png"), "color=c=red:size=64x48", "-frames:v", "1",
            modifiedSeconds = 1_700_000_000
        )

        val pictures = loader.loadImagesInFolder(FileUtil.picturesFolder)

        // The one 64×48 PNG frame is listed alone.
        assertEquals(listOf(picture), pictures.map { it.file })
        assertEquals(64, pictures[0].width)
        assertEquals(2, pictures[0].type)
    }
}
