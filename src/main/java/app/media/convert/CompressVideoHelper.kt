/*
 * Holds one video compression job: the source item, target size, quality and listener, plus an
 * output path, time range and output dimensions that start empty or zero.
 */
package app.media.convert

import video.model.EditVideoItem

class CompressVideoHelper(
    @JvmField val video: EditVideoItem,
    @JvmField val targetSize: Int,
    @JvmField val quality: Int,
    @JvmField val listener: ProcessListener,
) {
    @JvmField var outputPath: String = ""
    var startTimeMs = 0L
    var endTimeMs = 0L
    @JvmField val tag = "CompressVideoHelper"
    @JvmField var outputWidth = 0L
    @JvmField var outputHeight = 0L
}
