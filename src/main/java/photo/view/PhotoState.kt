/*
 * Status 1 is idle, 2 carries one FilePickerItem, 3 the full grouped list.
 */
package photo.view

data class PhotoState(
    val status: Int,
    val message: String?,
    val data: Any?
) : event.EventBase() {
    companion object {
        @JvmField
        val idle = PhotoState(
            1,
            null,
            null
        )
    }
}
