/*
 * Pins TimeUtil's text formats and FileUtil's folder layout under Robolectric.
 */
package app.locale

import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun formatsDurations() {
        // 3,725,000 ms is 1 h 2 min 5 s; hours appear only when nonzero, as the 125,000 ms case
        // shows.
        assertEquals("01:02:05", TimeUtil.formatDuration(3_725_000))
        assertEquals("02:05", TimeUtil.formatDuration(125_000))
        // formatMinutesSeconds takes seconds, not milliseconds.
        assertEquals("02:05", TimeUtil.formatMinutesSeconds(125))
        // 61,950 ms is 61.95 s; the tenth is cut, not rounded, giving .9.
        assertEquals("01:01.9", TimeUtil.formatDurationWithTenths(61_950))
    }

    @Test
    fun labelsTodayAndYesterday() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Output of formatDate fed back must be recognised as today or yesterday; any other date
        // string comes back unchanged.
        assertEquals("Today", TimeUtil.getRelativeDateLabel(context, TimeUtil.formatDate(Calendar.getInstance())))
        assertEquals("Yesterday", TimeUtil.getRelativeDateLabel(context, TimeUtil.formatDate(yesterday)))
        assertEquals("2024/01/31", TimeUtil.getRelativeDateLabel(context, "2024/01/31"))
    }

    @Test
    fun keepsRecordingsAndScreenshotsInTheirFolders() {
        // FileUtil fixes its paths when first used, so only their place under the storage is checked.
        assertTrue(FileUtil.moviesFolder.endsWith("/${Environment.DIRECTORY_MOVIES}/ScreenRecorder"))
        // editFolder sits directly under moviesFolder.
        assertEquals(FileUtil.moviesFolder + "/Edit", FileUtil.editFolder)
        assertTrue(FileUtil.picturesFolder.endsWith("/${Environment.DIRECTORY_PICTURES}/ScreenRecorder"))
    }
}
