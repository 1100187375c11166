package app.media.convert

import video.model.EditVideoItem

/**
 * Settings for one compression job. The start and end times stay 0 and outputPath stays empty
 * until they are set.
 */
class CompressVideoHelper(
    val inputItem: EditVideoItem?,
    val width: Int,
    val height: Int,
    val listener: ProcessListener?,
) {
    var outputPath: String = ""
    var startTimeMs = 0L
    var endTimeMs = 0L
    val tag = "CompressVideoHelper"
}
