/*
 * Fixes one row position when created; each click passes that same position to the adapter's
 * listener, even if rows later move.
 */
package app.adapter

import android.view.View

/** Click on the row at position of an IconItemAdapter: passed on to the adapter's listener. */
class PositionClickListener(private val adapter: IconItemAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onItemClick(position)
    }
}
