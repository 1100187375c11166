/*
 * Zero-pads clock fields when building time strings such as 05:12.
 */
package format

object TimeFormatter {
    /** A clock field with at least two digits: 5 gives "05", 12 gives "12". */
    fun formatUnit(value: Long): String = if (value < 10) "0$value" else value.toString()
}
