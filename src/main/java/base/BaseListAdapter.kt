/*
 * An adapter base that shares one mutable list with its screen, replaces its contents wholesale,
 * and names view types for the loader, file and date rows.
 */
package base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters. list is the very list the screen holds, so the screen and the
 * adapter always see the same rows.
 */
abstract class BaseListAdapter<T>(val list: ArrayList<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Shown instead of the rows while the list is empty; null or empty shows nothing. */
    var emptyMessage: String? = null

    /** Hides the loading row at the end of the list once everything is loaded. */
    var hideFooter = false

    /** Refills the held list in place with these rows and redraws. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<T>) {
        // Passing the held list itself skips the clear; otherwise clear would empty it before
        // addAll copied from it.
        if (items !== list) {
            list.clear()
            list.addAll(items)
        }
        // Every row is redrawn; no diff is taken, so there are no item animations.
        notifyDataSetChanged()
    }

    companion object {
        const val PROGRESS_VIEW_TYPE = 0
        const val FILE_VIEW_TYPE = 1
        const val DATE_VIEW_TYPE = 2
    }
}
