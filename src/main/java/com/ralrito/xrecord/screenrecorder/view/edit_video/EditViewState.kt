/*
 * An enum of editor screen states; valueOf and any stored names depend on these exact spellings,
 * and ordinals depend on their order.
 */
package com.ralrito.xrecord.screenrecorder.view.edit_video

/**
 * What the video editor shows, deciding what back does: the player, an export or conversion in
 * progress, the resolution panel, the trim panel, the volume panel, the speed panel, a stopped
 * session, or the cut panel.
 */
enum class EditViewState {
    PLAYING,
    PROCESSING,
    RESOLUTION_OPEN,
    HISTORY_EDIT,
    RESOLUTION_EDIT,
    FPS_EDIT,
    STOPED,
    CUT_EDIT,
}
