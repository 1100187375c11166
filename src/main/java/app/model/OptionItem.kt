/*
 * Holds one picker choice whose mutable selected flag is exposed under two property names.
 */
package app.model

/**
 * One choice of an option picker: the text shown, whether it is the current choice, and the value
 * it stands for where the position alone does not say it. The Settings tab reads the first two as
 * name and isSelected.
 */
class OptionItem(val label: String, var selected: Boolean, val value: Int) {
    val name: String get() = label
    var isSelected: Boolean
        get() = selected
        /**
         * isSelected's default JVM setter would be setSelected, clashing with selected's own; both
         * setters write the same field.
         */
        @JvmName("setIsSelected") set(value) { selected = value }
}
