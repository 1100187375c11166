/*
 * Visibility switches, JSON built by a new Gson on each call, and a view's screen position as a
 * Point.
 */
package utils

import android.graphics.Point
import android.view.View
import com.google.gson.Gson

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toGone() {
    visibility = View.GONE
}

/** Visible becomes gone; gone or invisible becomes visible. */
fun View.toggleVisible() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** Gson JSON of this value, as screens pass items to each other in intent extras. */
fun Any?.toJson(): String = Gson().toJson(this)

/** Top-left corner of this view on the screen, in pixels. */
fun View.locationOnScreen(): Point {
    val location = IntArray(2)
    // getLocationOnScreen writes x to slot 0 and y to slot 1 of the array.
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}
