/*
 * Drives the file pickers' grids from tests while Robolectric holds the main looper paused. idle
 * advances the looper in short steps, and await repeats that until a condition holds or a
 * real-time deadline passes. The other helpers build on these before they read the adapter's rows
 * and their bound views. tab and rows wait for the fragment view and for laid-out view holders.
 * tap and numbers look up holders by adapter position, so they only work after rows has returned
 * for the same grid.
 */
package com.ralrito.xrecord.screenrecorder.view.file_picker

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrito.xrecord.screenrecorder.R
import com.ralrito.xrecord.screenrecorder.model.file_picker.FilePickerItem
import filepicker.DateItem
import filepicker.FilePickerAdapter
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File
import java.time.Duration

/** A user's view of the pickers' grids: the rows shown, a tap on a file, the numbers on the chosen ones. */
object Pickers {
    /** Lets a little time pass on the main looper (background loads post back to it, frames lay out). */
    fun idle() {
        // Four rounds of 50 ms of looper time each, with a short real sleep between them. This
        // lets work posted from other threads arrive before the next round runs it.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
    }

    /** Idles until [condition] holds; false after 20 s. */
    fun await(condition: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not looper time, so the loop ends after about 20 real
        // seconds however much simulated time has passed.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return true
        }
        return false
    }

    /** The grid of the multi-file picker's tab [tab] (0 videos, 1 pictures). */
    fun tab(activity: FragmentActivity, tab: Int): RecyclerView {
        // Fragments are looked up by the tags "f0" and "f1", built from the tab index. The
        // assertion fails the test if the fragment's view does not appear before the deadline.
        assertTrue(await { activity.supportFragmentManager.findFragmentByTag("f$tab")?.view != null })
        return activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById(R.id.recycler_view)
    }

    /** Waits until [grid] shows its loaded files and lays them out; then its rows: file names, and "date:<label>" for headers. */
    fun rows(grid: RecyclerView, count: Int): List<String> {
        // Checking the holder at the last position, not just the count, means every row is bound,
        // so each date header's text can be read below.
        assertTrue(await { grid.adapter?.itemCount == count && grid.findViewHolderForAdapterPosition(count - 1) != null })
        // Rows are read from the adapter's own list in order, so list index and adapter position
        // agree.
        return (grid.adapter as FilePickerAdapter).rows.mapIndexed { i, row ->
            if (row is DateItem) "date:" + grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_date).text
            else File((row as FilePickerItem).path).name
        }
    }

    /** Taps the file [name] in [grid], as a user does. */
    fun tap(grid: RecyclerView, name: String) {
        // When no row has that name, indexOfFirst gives -1 and the holder lookup below then
        // throws.
        val row = (grid.adapter as FilePickerAdapter).rows.indexOfFirst { it is FilePickerItem && File(it.path).name == name }
        grid.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
    }

    /** The order numbers shown on the chosen files of [grid], by name. */
    fun numbers(grid: RecyclerView): Map<String, String> {
        // Idling first lets a previous tap's renumbering reach the views.
        idle()
        val rows = (grid.adapter as FilePickerAdapter).rows
        return rows.indices.mapNotNull { i ->
            val item = rows[i] as? FilePickerItem ?: return@mapNotNull null
            val view = grid.findViewHolderForAdapterPosition(i)!!.itemView
            // Only chosen files show the overlay, so other rows are dropped and the map holds
            // chosen files alone.
            if (view.findViewById<View>(R.id.picker_overlay).visibility != View.VISIBLE) null
            else File(item.path).name to view.findViewById<TextView>(R.id.picker_order).text.toString()
        }.toMap()
    }
}
