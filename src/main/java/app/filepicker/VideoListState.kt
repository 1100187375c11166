/*
 * data is untyped, so readers cast it by status; the factories keep each status with its payload
 * kind, loading always with null.
 */
package app.filepicker

/**
 * What VideoViewModel hands the video tab: LOADING while the list loads, ADDED with one new
 * FilePickerItem to put on top, SUCCESS with the whole list (date headers and items).
 */
class VideoListState(val status: Status, val data: Any?) {
    enum class Status { LOADING, ADDED, SUCCESS }

    companion object {
        fun loading() = VideoListState(Status.LOADING, null)
        fun added(item: Any?) = VideoListState(Status.ADDED, item)
        fun success(data: Any?) = VideoListState(Status.SUCCESS, data)
    }
}
