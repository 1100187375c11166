/*
 * Callback for a new x, y position and for a release.
 */
package app.floating.callbacks

interface PositionListener {
    fun onPositionChanged(x: Int, y: Int)

    fun onReleased()
}
