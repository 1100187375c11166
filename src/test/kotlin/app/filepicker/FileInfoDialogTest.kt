/*
 * Builds FileInfoDialog under Robolectric with the app theme, then checks the bound text fields
 * and the flags reported through FileSelectionListener. The resolution label uses the short side,
 * and the estimated size scales by the next standard size below that side, divided by the short
 * side.
 */
package app.filepicker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import callback.FileSelectionListener
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageInfo

@RunWith(RobolectricTestRunner::class)
class FileInfoDialogTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().apply {
        setTheme(com.ralrito.xrecord.screenrecorder.R.style.AppTheme)
    }
    /**
     * Records each report as a (path, flag) pair in arrival order.
     */
    private val picked = ArrayList<Pair<String, Int>>()
    private val listener = object : FileSelectionListener {
        override fun onFileSelected(item: FilePickerItem, flag: Int) {
            picked += item.path to flag
        }
    }

    @Test
    fun showsTheVideoDetailsAndReportsTheChosenRow() {
        val item = FilePickerItem(path = "/sdcard/Movies/ScreenRecorder/a.mp4", duration = 65_000, width = 1080, height = 1920, size = 30_000_000)
        val dialog = FileInfoDialog(context, item, listener)
        with(dialog.binding) {
            assertEquals("mp4", tvFormat.text)
            // 1080×1920: the short side, 1080, names the size, and a height greater than the width
            // makes it Portrait.
            assertEquals("1080P (Portrait)", tvResolution.text)
            assertEquals("01:05", tvDuration.text)
            assertEquals(StorageInfo.formatSize(30_000_000), tvSize.text)
            // 1080 wide goes down to the next size, 720: 720/1080 of the size.
            assertEquals(" ≈ ${StorageInfo.formatSize(20_000_000)}", tvEstimatedSize.text)
            layoutShare.performClick()
            layoutRename.performClick()
        }
        // Share then rename must arrive in the order they were clicked.
        assertEquals(listOf(item.path to FileInfoDialog.FLAG_SHARE, item.path to FileInfoDialog.FLAG_RENAME), picked)
    }

    @Test
    fun estimatesALandscapeVideoAtTheNextSizeBelowItsShortSide() {
        val item = FilePickerItem(path = "/sdcard/a.mov", width = 1280, height = 720, size = 9_000_000)
        val dialog = FileInfoDialog(context, item, listener)
        assertEquals("720P (Landscape)", dialog.binding.tvResolution.text)
        // The short side 720 steps down to 480: 9,000,000 × 480 / 720 = 6,000,000.
        assertEquals(" ≈ ${StorageInfo.formatSize(6_000_000)}", dialog.binding.tvEstimatedSize.text)
    }
}
