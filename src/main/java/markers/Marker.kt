/*
 * Marker("end").toString() gives "<end>"; two markers named "end" are still different objects.
 */
package markers

/**
 * A named marker value, compared by identity; its text is its name in angle brackets.
 */
class Marker(@JvmField val name: String) {
	override fun toString(): String = "<$name>"
}
