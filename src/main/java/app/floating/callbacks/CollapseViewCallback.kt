/*
 * Callbacks for press, release, tap and move of a dragged view.
 */
package app.floating.callbacks

interface CollapseViewCallback {
    fun onPressed()

    fun onReleased(x: Int, y: Int)

    fun onClick()

    fun onMoved(x: Int, y: Int)
}
