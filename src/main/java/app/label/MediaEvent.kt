package app.label

/**
 * An EventBus message: type names what happened ("update_list_video", "start_record", ...), data
 * carries its value (the consent Intent, the timer text, ...).
 */
data class MediaEvent(val type: String?, val data: Any?)
