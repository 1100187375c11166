package app.model

/**
 * One choice of an option picker: the text shown, whether it is the current choice, and the value
 * it stands for where the position alone does not say it.
 */
class OptionItem(val label: String, var selected: Boolean, val value: Int)
