package app.filepicker

/**
 * What VideoViewModel hands the video tab: LOADING while the list loads, ADDED with one new
 * FilePickerItem to put on top, SUCCESS with the whole list (date headers and items).
 */
class CompressVideoComponent(val status: Status, val data: Any?) {
    enum class Status { LOADING, ADDED, SUCCESS }

    companion object {
        fun loading() = CompressVideoComponent(Status.LOADING, null)
        fun added(item: Any?) = CompressVideoComponent(Status.ADDED, item)
        fun success(data: Any?) = CompressVideoComponent(Status.SUCCESS, data)
    }
}
