/*
 * A single callback carrying the adapter position of the tapped row.
 */
package listener

/** Told which row of a list was tapped. */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
