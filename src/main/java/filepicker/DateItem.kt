package filepicker

/** A date header in a file list; label is the day as TimeUtil.formatDate writes it. */
data class DateItem(val label: String)
