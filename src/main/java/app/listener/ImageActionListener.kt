/*
 * Receives row taps from a clip list as positions into that adapter's list.
 */
package app.listener

/** Taps on the clip rows of ImageListAdapter, by row position: open, hold, and the delete badge. */
interface ImageActionListener {
    fun imageClick(position: Int)
    fun imageLongClick(position: Int)
    fun deleteClick(position: Int)
}
