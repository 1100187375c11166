package app.media.convert

import video.model.EditVideoItem

/**
 * outputPaths is indexed like items, and CommandCallback reads both with the same index.
 */
class ImagesToVideosHelper(
    val items: ArrayList<EditVideoItem>,
    val listener: ProcessListener?,
) {
    val tag = "ImagesToVideosHelper"

    val commands = HashMap<Int, String>()
    val outputPaths = ArrayList<String>()
    val durations = HashMap<Long, Long>()
    val volumes = HashMap<Long, Float>()

    /**
     * Starts at -1, one before the first index.
     */
    var currentIndex = -1
}
