package resource

/** A load's state and, once loaded, its data. */
data class Resource(val status: Status, val data: Any? = null)
