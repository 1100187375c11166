/*
 * Two codes are literals and two alias EditVideoEvent constants, so changing those constants
 * changes these values too.
 */
package app.editvideo

/**
 * Statuses of EditVideoEvent read by the editor's fragments, in the same numbering as the named
 * statuses on EditVideoEvent and its factory.
 */
object EditVideoStatus {
    const val UPDATE_VOLUME = 14
    const val POSITION_CHANGE = 24
    const val CREATE_FRAME = EditVideoEvent.TIMELINE_VIEW_INIT
    const val UPDATE_PLAYBACK_SPEED = EditVideoEvent.SPEED_CHANGED_FLAG
    const val SET_VOLUME = 36
}
