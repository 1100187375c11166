/*
 * Shared state for converting a batch of images to videos: commands keyed by item index, output
 * paths in the same index order, and the listener that CommandCallback reports to.
 */
package app.media.convert

import video.model.EditVideoItem

class ImagesToVideosHelper(
    val items: ArrayList<EditVideoItem>,
    @JvmField val listener: ProcessListener?,
) {
    val tag = "ImagesToVideosHelper"

    val commands = HashMap<Int, String>()
    val outputPaths = ArrayList<String>()
    @JvmField val durations = HashMap<Long, Long>()
    @JvmField val volumes = HashMap<Long, Float>()

    @JvmField var currentIndex = -1
}
