/*
 * Holds a clip's edit settings; only duration is read-only, and startFrom, endAt and selected are
 * plain Java fields.
 */
package video.model

data class EditVideoItem(
    var filePath: String,
    val duration: Long,
    @JvmField var startFrom: Long = 0L,
    @JvmField var endAt: Long,
    var width: Int,
    var height: Int,
    var size: Long,
    var volume: Int = 100,
    var rotation: Int = 0,
    var hasAudio: Boolean,
    var fileType: Int,
    @JvmField var selected: Boolean = false,
)
