/*
 * An enum of media kinds; VIDEO has ordinal 0 and IMAGE ordinal 1.
 */
package com.ralrito.xrecord.screenrecorder.model.file_picker

/** Which files a picker lists. */
enum class FileType {
    VIDEO,
    IMAGE
}
